package unnamed;

import android.content.Context;

/**
 * The one busy indicator on screen: show replaces any shown before; hide and dismiss close it.
 */
public class Loading {
    private static android.app.ProgressDialog dialog = null;

    public static void show(Context context, String message) {
        hide();
        dialog = android.app.ProgressDialog.show(Dialogs.owner(context), null, message, true, false);
    }

    public static void hide() {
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

    public static void dismiss() {
        hide();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
