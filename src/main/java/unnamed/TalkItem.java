/*
 * Serializable value of one talk item, fixed at construction: uuid, name and category strings,
 * with isPicture true only when the category is exactly "Pic"; a null category gives false because
 * the literal is the receiver of equals.
 */
package unnamed;

import java.io.Serializable;

/**
 * An item of a talk: a message, a picture (category Pic) or the app object talked about.
 */
public class TalkItem implements Serializable {
    private String uuid = null;
    private String name = null;
    private String category = null;

    public TalkItem(String uuid, String name, String category) {
        this.uuid = uuid;
        this.name = name;
        this.category = category;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public boolean isPicture() {
        return "Pic".equals(category);
    }
}
