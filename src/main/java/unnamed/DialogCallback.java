package unnamed;

/**
 * The answer to a dialog. A dialog calls onConfirm or onCancel; onPositive and onNegative are
 * the same answers under the names that the confirm dialogs' users implement.
 */
public interface DialogCallback {

    default void onConfirm(String params, boolean retry) {
        onPositive(params);
    }

    default void onCancel(String params) {
        onNegative(params, false);
    }

    default void onPositive(String params) {
    }

    default void onNegative(String params, boolean choice) {
    }
}
