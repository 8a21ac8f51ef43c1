/*
 * Adds nothing; subclasses still implement both onSuccess and onError.
 */
package unnamed;

public abstract class ResultListenerAdapter<Q, R> extends ResultListener<Q, R> {
}
