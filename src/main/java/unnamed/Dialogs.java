/*
 * Builds and shows AlertDialogs, one builder chain each, in the context that owner picks, so a
 * tab's content shows them in its parent activity. The plain and error variants share show, whose
 * callback may be null, while showConfirm and showList call theirs without a null check. Each
 * callback is given the dialog's message, not its title.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalriro.camtalk.R;

/**
 * The app's dialogs: messages, errors with an optional retry, confirms and lists.
 */
public class Dialogs {

    /**
     * The context that a dialog opens in: a tab's content shows its dialogs in the tab screen's
     * window, since its own has none.
     */
    static Context owner(Context context) {
        // Only an Activity with a parent is redirected; any other context is used as given.
        if (context instanceof Activity && ((Activity) context).getParent() != null) {
            return ((Activity) context).getParent();
        }
        return context;
    }

    public static AlertDialog show(Context context, String title, String message, boolean cancelable) {
        // No retry button and no callback, so the button only closes the dialog.
        return show(context, title, message, cancelable, false, null);
    }

    /**
     * OK answers onConfirm(message, false), Retry (when retryable) onConfirm(message, true), and
     * cancelling onCancel(message).
     */
    public static AlertDialog show(Context context, String title, final String message, boolean cancelable,
            boolean retryable, final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner(context)).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button click dismisses the dialog without cancelling it, so only this
                        // callback runs for OK.
                        if (callback != null) callback.onConfirm(message, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Only a cancel, such as back while cancelable, reaches this; button
                        // clicks do not.
                        if (callback != null) callback.onCancel(message);
                    }
                });
        // Retry sits on the negative button, so a retryable dialog shows OK and Retry side by
        // side.
        if (retryable) {
            builder.setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onConfirm(message, true);
                }
            });
        }
        return builder.show();
    }

    public static AlertDialog showErrorDialog(Context context, String title, String message, boolean cancelable,
            boolean retryable, DialogCallback callback) {
        // Same as show; the error variant adds no behaviour of its own.
        return show(context, title, message, cancelable, retryable, callback);
    }

    public static AlertDialog showMessage(Context context, String title, String message, boolean cancelable) {
        return show(context, title, message, cancelable);
    }

    public static AlertDialog showMessage(Context context, String title, String message, boolean cancelable,
            DialogCallback callback) {
        return show(context, title, message, cancelable, false, callback);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, boolean cancelable,
            DialogCallback callback) {
        return showConfirm(context, title, message, cancelable, callback, R.string.ok);
    }

    /**
     * The positive button, labelled positiveLabel, answers onConfirm; the other one and
     * cancelling answer onCancel.
     */
    public static AlertDialog showConfirm(Context context, String title, final String message, boolean cancelable,
            final DialogCallback callback, int positiveLabel) {
        return new AlertDialog.Builder(owner(context)).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callback must not be null here, unlike in show.
                        callback.onConfirm(message, false);
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Close and cancelling both end in onCancel, so the callback cannot tell
                        // them apart.
                        callback.onCancel(message);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel(message);
                    }
                })
                .show();
    }

    public static AlertDialog showList(Context context, String title, CharSequence[] items,
            final ItemClickListener listener) {
        return new AlertDialog.Builder(owner(context)).setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index in items; tapping also closes the
                        // dialog.
                        listener.onItemClick(which);
                    }
                })
                .show();
    }
}
