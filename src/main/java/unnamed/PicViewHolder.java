/*
 * Keeps the FetchableImageView and status TextView of one picture page together and returns them
 * as given.
 */
package unnamed;

import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;

/**
 * The views of one picture page.
 */
public class PicViewHolder {
    private final FetchableImageView image;
    private final TextView status;

    public PicViewHolder(PicItem item, FetchableImageView image, TextView status) {
        this.image = image;
        this.status = status;
    }

    public FetchableImageView getImage() {
        return image;
    }

    public TextView getStatus() {
        return status;
    }
}
