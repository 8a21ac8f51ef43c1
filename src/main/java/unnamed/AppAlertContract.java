/*
 * Declares loading a target's alert settings and switching alerts on or off with optional limits.
 */
package unnamed;

public interface AppAlertContract extends ControllerApi<AppAlertRequest, AlertConfigResult> {

    void loadAlertConfig(String toId);

    void enableAlert(String toId, String high, String low);

    void disableAlert(String toId, String high, String low);

}
