package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image fetching library behind the app's pictures: fetches an image off the
 * main thread and reports it to the listener on the main thread. The app's fixed hosts follow
 * the back-end setting of ApiTask.
 */
public class ImageLoader {
    public interface Listener {
        void onImageLoaded(ImageLoader loader, Bitmap bitmap, String url);

        void onImageFailed(ImageLoader loader, String url);
    }

    private static ImageLoader instance = null;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    /**
     * Fetches url; width and height, when positive, bound the decoded size.
     */
    public void load(final String url, final Listener listener, final int width, final int height) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(ApiTask.resolve(url)).openConnection();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = conn.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) listener.onImageLoaded(ImageLoader.this, result, url);
                        else listener.onImageFailed(ImageLoader.this, url);
                    }
                });
            }
        });
    }
}
