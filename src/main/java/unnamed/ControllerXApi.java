/*
 * A ControllerApi that can also be told to reload its results.
 */
package unnamed;

public interface ControllerXApi<Q, R> extends ControllerApi<Q, R> {

    void reload();
}
