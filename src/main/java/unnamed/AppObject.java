/*
 * Describes an app object that is immutable apart from its priority. getId and getAccount both
 * return the identifier, and getTitle the name, so callers asking for an id, a title or an XMPP
 * account get the same values.
 */
package unnamed;

import java.io.Serializable;

/**
 * An app object, such as a camera or one of its pictures: identifier, name, category and the
 * source that it comes from.
 */
public class AppObject implements Serializable {
    private final String identifier;
    private final String name;
    private final String category;
    private final String source;
    private int priority = 0;

    public AppObject(String identifier, String name, String category, String source) {
        this.identifier = identifier;
        this.name = name;
        this.category = category;
        this.source = source;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getId() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The XMPP account that speaks for this object.
     */
    public String getAccount() {
        // The account is the identifier itself, so the object's XMPP user equals its id.
        return identifier;
    }
}
