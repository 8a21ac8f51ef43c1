/*
 * Adds a fixed account id to ProfileInfo, which is given the name.
 */
package unnamed;

/**
 * Someone to chat with: an account id and a name.
 */
public class Buddy extends ProfileInfo {
    private final String id;

    public Buddy(String id, String name) {
        super(name);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
