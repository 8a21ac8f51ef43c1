/*
 * Wraps one App; toString delegates to it, so a non-null App must be set first.
 */
package unnamed;

import com.jalriro.appexp.vo.App;

public class AppHolder {
    private App app = null;

    public void setApp(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }

    @Override
    public String toString() {
        return app.toString();
    }
}
