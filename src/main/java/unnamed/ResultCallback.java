/*
 * Subclasses implement onSuccess and onError; each unbind helper removes this callback through the
 * controller's removeCallback.
 */
package unnamed;

/**
 * Receives a controller's result on the main thread. The helpers, called first in onSuccess or
 * onError, detach this callback from the controller so that it fires once.
 */
public abstract class ResultCallback<Q, R> {

    public abstract void onSuccess(Q request, R result);

    public abstract void onError(Q request, ErrorCode error);

    protected void unbind(ControllerApi<?, ?> controller) {
        controller.removeCallback(this);
    }

    protected void unbindSuccess(ControllerApi<?, ?> controller) {
        // The success and error variants behave the same, each calling unbind.
        unbind(controller);
    }

    protected void unbindError(ControllerApi<?, ?> controller) {
        unbind(controller);
    }

}
