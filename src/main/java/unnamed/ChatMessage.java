/*
 * Wraps a received message, marking it a command when a command name is given, and keeps its
 * string properties in a map that starts empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A message received over XMPP. A command message carries its command and properties, such as
 * udid, the device that it is meant for.
 */
public class ChatMessage extends TalkItem {
    private final String command;
    private final Map<String, String> properties = new HashMap<String, String>();

    public ChatMessage(String uuid, String text, String command) {
        // The category handed to TalkItem follows the command: Text for a null command, Command
        // otherwise.
        super(uuid, text, command == null ? "Text" : "Command");
        this.command = command;
    }

    public boolean isCommand() {
        return command != null;
    }

    public String getCommand() {
        return command;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        // A second value for the same name replaces the first.
        properties.put(name, value);
    }
}
