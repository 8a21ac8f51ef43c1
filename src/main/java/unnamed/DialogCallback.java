/*
 * params is the dialog's message; retry tells the Retry button from the positive one.
 */
package unnamed;

/**
 * The answer to a dialog: onConfirm for its positive or retry button, onCancel otherwise.
 */
public interface DialogCallback {

    void onConfirm(String params, boolean retry);

    void onCancel(String params);
}
