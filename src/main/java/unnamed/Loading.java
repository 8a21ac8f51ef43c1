/*
 * Keeps one static ProgressDialog and a list of callbacks; hide runs the callbacks and then
 * dismisses the dialog, while show calls hide before it opens a new indeterminate, non-cancelable
 * dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The one busy indicator on screen: show replaces any shown before; hide closes it.
 */
public class Loading {
    private static ProgressDialog dialog = null;
    private static final List<Runnable> whenHidden = new ArrayList<Runnable>();

    public static void show(Context context, String message) {
        // Hiding first also runs any waiting whenHidden callbacks, so a callback registered before
        // a show fires at that show.
        hide();
        dialog = ProgressDialog.show(Dialogs.owner(context), null, message, true, false);
    }

    /**
     * Runs done when the indicator shown now is hidden, that is when its load is back.
     */
    public static void whenHidden(Runnable done) {
        whenHidden.add(done);
    }

    public static void hide() {
        // The loop iterates over a copy, so a callback may register another one, which then waits
        // for the next hide.
        for (Runnable done : new ArrayList<Runnable>(whenHidden)) {
            whenHidden.remove(done);
            done.run();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // its window is gone already
                }
            }
            dialog = null;
        }
    }
}
