/*
 * Sends a chat-settings request and turns the XML reply into a ChatConfigResult. execute stores
 * the request for getBody and getRequestObject to read, and parseBody passes the reply root to
 * parseResult.
 */
package unnamed;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the request last passed to execute. getBody and getRequestObject both read it.
 */
public class AppChatConfigLoader extends XmlLoader {

    private AppChatConfigRequest request = null;

    @Override
    public Object parseBody(Node root) {
        return parseResult(root);
    }

    @Override
    public Object getRequestObject() {
        return getRequest();
    }

    /**
     * The request is stored before start() so the body and request object belong to this call.
     */
    public void execute(ApiEndpoint api, AppChatConfigRequest request) {
        setTask(api);
        this.request = request;
        start();
    }

    public AppChatConfigRequest getRequest() {
        return request;
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    public ChatConfigResult parseResult(Node root) {
        // A missing root, or one without children, gives null. Any other root gives a
        // ChatConfigResult, even when no DeviceObjectX or AppChatConfigX child exists. Unknown
        // children are skipped, and a later duplicate overwrites an earlier one.
        if (root != null) {
            NodeList children = root.getChildNodes();
            if (children != null && children.getLength() > 0) {
                ChatConfigResult result = new ChatConfigResult();
                for (int i = 0; i < children.getLength(); i++) {
                    Node item = children.item(i);
                    String name = item.getNodeName();

                    if (name.equals("DeviceObjectX")) {
                        result.setDevice(parseDeviceObject(item));
                    }
                    else if (name.equals("AppChatConfigX")) {
                        result.setChatConfig(parseChatConfig(item));
                    }
                }
                return result;
            }
        }
        return null;
    }

}
