package unnamed;

/**
 * A callback added with addListener: it stays until it is removed.
 */
public abstract class ResultListener<Q, R> extends ResultCallback<Q, R> {
}
