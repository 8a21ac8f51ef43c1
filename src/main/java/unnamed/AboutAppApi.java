/*
 * Controller contract for loading the app's description, delivered as an AppHolder.
 */
package unnamed;

public interface AboutAppApi extends ControllerXApi<AboutAppRequest, AppHolder> {

    void load();
}
