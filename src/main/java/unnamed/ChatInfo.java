/*
 * Extends TalkItem with back-end fields that start at zero or null and are filled in by setters
 * after construction; from and time are only written here.
 */
package unnamed;

/**
 * A chat message as the back end lists it: a TalkItem with its id, sender, time and the number of
 * messages that it stands for.
 */
public class ChatInfo extends TalkItem {
    private long id = 0L;
    private String from = null;
    private long time = 0L;
    /**
     * Zero until setCount is called.
     */
    private int count = 0;

    public ChatInfo(String uuid, String name, String category) {
        super(uuid, name, category);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
