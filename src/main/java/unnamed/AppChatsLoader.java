/*
 * Sends a chat-list request and parses the XML reply into a ChatList of AppChat entries. execute
 * stores the request for getBody and getRequestObject. parseResponse may rewrite the raw text
 * before the base class parses it. parseBody turns the reply root into a list, or NO_DATA when
 * there is none, and parseChat fills each AppChat node field by field.
 */
package unnamed;

import android.os.Build;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the request last passed to execute. getBody and getRequestObject both read it.
 */
public class AppChatsLoader extends XmlLoader {

    private AppChatsRequest request = null;

    /**
     * A reply without talks, for which parseResult gives null, is a success with no list.
     */
    @Override
    public Object parseBody(Node root) {
        ChatList list = parseResult(root);
        return list == null ? NO_DATA : list;
    }

    @Override
    public Object getRequestObject() {
        return getRequest();
    }

    /**
     * Only below SDK level 14, &quot; entities are replaced with plain quotes before the base
     * class parses.
     */
    @Override
    public ParseResult<AppChatsRequest, ChatList> parseResponse(String tag, String result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            result = result.replaceAll("&quot;", "\"");
        }
        return super.parseResponse(tag, result);
    }

    /**
     * The request is stored before start() so the body and request object belong to this call.
     */
    public void execute(ApiEndpoint api, AppChatsRequest request) {
        setTask(api);
        this.request = request;
        start();
    }

    public AppChatsRequest getRequest() {
        return request;
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    public ChatList parseResult(Node root) {
        if (root != null) {
            NodeList children = root.getChildNodes();
            // A root with children but no AppChat child gives an empty ChatList, not null, so
            // parseBody returns that list rather than NO_DATA. Other child names are skipped.
            if (children != null && children.getLength() > 0) {
                ChatList resultList = new ChatList();
                for (int i = 0; i < children.getLength(); i++) {
                    Node item = children.item(i);
                    if (item.getNodeName().equals("AppChat")) {
                        // parseChat gives null for an AppChat node without children, and that null
                        // is still added to the list.
                        AppChat entry = this.parseChat(item);
                        resultList.getChats().add(entry);
                    }
                }
                return resultList;
            }
        }
        return null;
    }

    private AppChat parseChat(Node root) {
        if (root != null) {
            NodeList children = root.getChildNodes();
            // Fills an AppChat from the five known child names. Other names are ignored, and a
            // repeated name overwrites the earlier value.
            if (children != null && children.getLength() > 0) {
                AppChat result = new AppChat();
                for (int i = 0; i < children.getLength(); i++) {
                    Node item = children.item(i);
                    String name = item.getNodeName();

                    if (name.equals("UserX")) {
                        result.setUser(parseUser(item));
                    }
                    else if (name.equals("ChatX")) {
                        result.setChatInfo(parseChatInfo(item));
                    }
                    else if (name.equals("AppObjectX")) {
                        result.setAppObject(parseAppObject(item));
                    }
                    else if (name.equals("DeviceObjectX")) {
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
