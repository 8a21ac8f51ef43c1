package com.applidium.shutterbug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageLoader;

/**
 * Stand-in for Shutterbug's FetchableImageView: an ImageView that shows a placeholder, fetches
 * its image off the main thread and shows it.
 */
public class FetchableImageView extends ImageView implements ImageLoader.Listener {
    private String url = null;

    public FetchableImageView(Context context) {
        super(context);
    }

    public FetchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url, Drawable placeholder) {
        this.url = url;
        setImageDrawable(placeholder);
        if (url != null && !url.isEmpty()) {
            ImageLoader.getInstance(getContext()).load(url, this, -1, -1);
        }
    }

    @Override
    public void onImageLoaded(ImageLoader loader, Bitmap bitmap, String loaded) {
        if (loaded.equals(url)) setImageBitmap(bitmap);
    }

    @Override
    public void onImageFailed(ImageLoader loader, String failed) {
    }
}
