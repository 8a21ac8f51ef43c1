package unnamed;

/**
 * A ResultCallback whose success method is named onResult.
 */
public abstract class DevicePicCallback<Q, R> extends ResultCallback<Q, R> {

    public abstract void onResult(Q request, R result);

    @Override
    public void onSuccess(Q request, R result) {
        onResult(request, result);
    }
}
