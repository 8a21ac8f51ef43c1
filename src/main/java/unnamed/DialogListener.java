package unnamed;

public interface DialogListener extends DialogCallback {

    void onDismiss(String message);

    @Override
    default void onCancel(String params) {
        onDismiss(params);
    }
}
