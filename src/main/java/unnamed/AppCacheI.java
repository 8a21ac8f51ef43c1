/*
 * Declares a store of pictures lists by key, implemented in memory by AppCache.
 */
package unnamed;

public interface AppCacheI {
    void putPics(CamPicsResult pics, String key);

    CamPicsResult getPics(String key);
}
