/*
 * Declares loading a target's chat settings and switching its push notifications on or off.
 */
package unnamed;

public interface AppChatConfigContract extends ControllerApi<AppChatConfigRequest, ChatConfigResult> {

    void loadChatConfig(String toId);

    void enablePns(String toId);

    void disablePns(String toId);

}
