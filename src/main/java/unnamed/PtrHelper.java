/*
 * A static helper with no instances; the refresh completes on the next Loading.hide, whoever calls
 * it.
 */
package unnamed;

import android.content.Context;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * Pull to refresh on ultra-ptr's PtrFrameLayout: a pull calls the listener, whose load shows the
 * busy indicator, and the refresh ends when that load is back.
 */
public final class PtrHelper {
    private PtrHelper() {
    }

    /**
     * Installs a MaterialHeader as both the header view and a UI handler, so it draws and follows
     * the pull.
     */
    public static void setupRefresh(Context context, final PtrFrameLayout frame, final RefreshListener listener) {
        MaterialHeader header = new MaterialHeader(context);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout f) {
                listener.onRefresh();
                // The callback is registered after onRefresh because Loading.show runs waiting
                // callbacks through hide; registering first would end the refresh as soon as the
                // load shows its indicator.
                Loading.whenHidden(new Runnable() {
                    @Override
                    public void run() {
                        f.refreshComplete();
                    }
                });
            }
        });
    }
}
