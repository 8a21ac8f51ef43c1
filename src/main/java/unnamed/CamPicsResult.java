/*
 * Collects a camera's picture items in the order they are added and answers their count and their
 * position by index.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A camera's pictures.
 */
public class CamPicsResult implements Serializable {
    private final List<PicItem> items = new ArrayList<PicItem>();
    /**
     * Set by setEmpty; while true, hasItems answers false even when items were added, so a result
     * can be marked empty without clearing its list.
     */
    private boolean empty = false;

    public void add(PicItem item) {
        items.add(item);
    }

    public PicItem get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean hasItems() {
        return !empty && !items.isEmpty();
    }
}
