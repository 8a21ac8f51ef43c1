/*
 * Persists each target id's chat messages as one serialized list per file in a chats folder under
 * the app's cache, each file named by the url-encoded target id. Every public method is
 * synchronized on the instance, so read-modify-write steps such as saveItem and removeItem never
 * interleave with another call on the same cache.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The messages of each target id on disk, one file per target id in the app's cache folder.
 */
@Singleton
public class ChatCache {
    private final File dir;

    @Inject
    public ChatCache(Context context) {
        // Only the path is set here; the folder itself is made on the first write.
        dir = new File(context.getCacheDir(), "chats");
    }

    public synchronized void saveItem(ChatMessage item, String toId) {
        // Appending rewrites the whole list; a missing or unreadable file starts a new list that
        // holds just this item.
        List<ChatMessage> list = loadItems(toId);
        if (list == null) list = new ArrayList<ChatMessage>();
        list.add(item);
        write(toId, list);
    }

    public synchronized void saveItems(List<ChatMessage> list, String toId) {
        write(toId, list);
    }

    @SuppressWarnings("unchecked")
    public synchronized List<ChatMessage> loadItems(String toId) {
        File file = new File(dir, StringUtil.urlEncode(toId));
        // Null, not an empty list, means no file; a file that cannot be read or deserialized also
        // gives null.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<ChatMessage>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes the item, by uuid, from every target id's file that holds it.
     */
    public synchronized void removeItem(ChatMessage item) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // File names are url-encoded target ids, so decoding gives back the id that loadItems
            // encodes again.
            String toId = StringUtil.urlDecode(file.getName());
            List<ChatMessage> list = loadItems(toId);
            if (list != null) {
                List<ChatMessage> kept = new ArrayList<ChatMessage>();
                for (ChatMessage s : list) {
                    if (!s.getUuid().equals(item.getUuid())) kept.add(s);
                }
                // Files that do not hold the uuid are left untouched.
                if (kept.size() != list.size()) write(toId, kept);
            }
        }
    }

    private void write(String toId, List<ChatMessage> list) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(dir, StringUtil.urlEncode(toId))))) {
            // Copied into an ArrayList so the stored object is always an ArrayList, whatever List
            // the caller gave.
            out.writeObject(new ArrayList<ChatMessage>(list));
        } catch (Exception e) {
            // A failed write is only logged; the caller is not told.
            Log.w("ChatCache", "cannot save " + toId, e);
        }
    }
}
