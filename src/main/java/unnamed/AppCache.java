/*
 * Keeps, per key, the last pictures list put for it, in a concurrent map so worker threads and the
 * main thread can share it; a later put replaces the earlier list.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last pictures list of each request, in memory.
 */
public class AppCache implements AppCacheI {
    private final Map<String, CamPicsResult> pics = new ConcurrentHashMap<String, CamPicsResult>();

    @Override
    public void putPics(CamPicsResult result, String key) {
        pics.put(key, result);
    }

    @Override
    public CamPicsResult getPics(String key) {
        // A null key gives null, since ConcurrentHashMap.get rejects null keys.
        return key == null ? null : pics.get(key);
    }
}
