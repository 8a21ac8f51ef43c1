/*
 * Base for XML loaders that turns the shared reply elements into model objects. Each parse method
 * reads named child elements of the node it is given through text and copies them into a new
 * ToggleSetting, ChatConfig, AlertConfig, Buddy, ChatInfo or AppObject; parseBody(Node) is still
 * left to subclasses.
 */
package unnamed;

import java.math.BigDecimal;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An XML loader for the chat and alert endpoints, with the parsers of their shared elements.
 */
public abstract class XmlLoader extends XmlResponseParser {

    /**
     * The text of the child element named name, or null.
     */
    protected static String text(Node node, String name) {
        // Only direct children are searched and the first one with a matching name wins;
        // getTextContent joins all text beneath it, so the text of nested elements is included.
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n.getNodeName().equals(name)) {
                return n.getTextContent();
            }
        }
        return null;
    }

    protected ToggleSetting parseDeviceObject(Node node) {
        ToggleSetting device = new ToggleSetting();
        device.setUdid(text(node, "Udid"));
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
        // other value reads as false.
        device.setEnabled(Boolean.parseBoolean(text(node, "PnsEnabled")));
        return device;
    }

    protected ChatConfig parseChatConfig(Node node) {
        ChatConfig config = new ChatConfig();
        config.setPnsEnabled(Boolean.parseBoolean(text(node, "PnsEnabled")));
        return config;
    }

    protected AlertConfig parseAlertConfig(Node node) {
        AlertConfig config = new AlertConfig();
        config.setEnabled(Boolean.parseBoolean(text(node, "AlertEnabled")));
        String high = text(node, "AlertHigh");
        String low = text(node, "AlertLow");
        // Absent limits are left unset; a present value that is not a decimal number makes new
        // BigDecimal throw NumberFormatException.
        if (high != null) config.setHigh(new BigDecimal(high));
        if (low != null) config.setLow(new BigDecimal(low));
        return config;
    }

    protected Buddy parseUser(Node node) {
        Buddy user = new Buddy(text(node, "Id"), text(node, "Name"));
        user.setUdid(text(node, "Udid"));
        user.setAvatarUrl(text(node, "AvatarURL"));
        return user;
    }

    protected ChatInfo parseChatInfo(Node node) {
        ChatInfo chat = new ChatInfo(text(node, "Uuid"), text(node, "Name"), text(node, "Category"));
        // Id and Time must be present and numeric, since Long.parseLong throws
        // NumberFormatException on null or other text; only Count falls back, to 0.
        chat.setId(Long.parseLong(text(node, "Id")));
        chat.setFrom(text(node, "From"));
        chat.setTime(Long.parseLong(text(node, "Time")));
        String count = text(node, "Count");
        chat.setCount(count == null ? 0 : Integer.parseInt(count));
        return chat;
    }

    protected AppObject parseAppObject(Node node) {
        return new AppObject(text(node, "Identifier"), text(node, "Name"),
                text(node, "Category"), text(node, "Source"));
    }
}
