/*
 * Holds the immutable title, icon and summary of a menu row; the two-argument constructor leaves
 * the summary null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A menu row: a title, an icon or an image URL, and a summary.
 */
public class MenuItem {
    private final String title;
    private final Drawable icon;
    private final String summary;
    private String imageUrl = null;

    public MenuItem(String title, Drawable icon) {
        this(title, icon, null);
    }

    public MenuItem(String title, Drawable icon, String summary) {
        this.title = title;
        this.icon = icon;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasImageUrl() {
        // True only for a non-null, non-empty imageUrl, which starts out null.
        return StringUtil.isNotEmpty(imageUrl);
    }
}
