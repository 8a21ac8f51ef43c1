/*
 * Lets a screen attach one result callback to a controller and detach it later.
 */
package unnamed;

/**
 * A controller whose results go to the callback that a screen sets.
 */
public interface ControllerApi<Q, R> {

    void setCallback(ResultCallback<Q, R> callback);

    /**
     * Detaches the callback if it is the current one.
     */
    void removeCallback(ResultCallback<?, ?> callback);
}
