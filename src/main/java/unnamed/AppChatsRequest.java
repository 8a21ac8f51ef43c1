/*
 * Carries the options of one chat-list request and writes them as XML elements after the base
 * request's output. Category, ToId and Sort are written only when non-empty, ChatId and Count only
 * when above zero, and Mine always. includeReplies is not written here; the controller reads it to
 * decide analytics tracking.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

public class AppChatsRequest extends XmlRequest implements Serializable {

    private String category = null;
    private String toId = null;
    private long chatId = 0L;
    private int count = 0;
    private String sort = null;
    private boolean mine = false;
    /**
     * Defaults to true, so a request built without setIncludeReplies counts as one that wants
     * replies.
     */
    private boolean includeReplies = true;

    public AppChatsRequest() {
        super("AppChatsQ");
    }

    @Override
    public void writeBody() throws IOException {
        super.writeBody();

        // CHAT CATEGORY
        if (StringUtil.isNotEmpty(this.category)) this.writeElement("Category", this.category, false);

        // TO ID
        if (StringUtil.isNotEmpty(this.toId)) this.writeElement("ToId", this.toId, true);

        // CHAT OID
        if (this.chatId > 0L) this.writeElement("ChatId", "" + this.chatId, false);

        // EXTRA
        if (this.count > 0) this.writeElement("Count", "" + this.count, false);
        if (StringUtil.isNotEmpty(this.sort)) this.writeElement("Sort", this.sort, false);
        this.writeElement("Mine", mine ? "true" : "false", false);
    }

    public boolean isToIdEmpty() {
        // True for an id that StringUtil.isEmpty judges empty, and the controller stores a reply's
        // list only in that case.
        return StringUtil.isEmpty(this.toId);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isIncludeReplies() {
        return includeReplies;
    }

    public void setIncludeReplies(boolean includeReplies) {
        this.includeReplies = includeReplies;
    }

}
