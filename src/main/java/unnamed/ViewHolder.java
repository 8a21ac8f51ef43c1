/*
 * Keeps the title TextView and the FetchableImageView of one menu row, so code that fills the row
 * can set them once and read them back through the getters.
 */
package unnamed;

import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;

/**
 * The views of one menu row.
 */
public class ViewHolder {
    private TextView titleView;
    private FetchableImageView iconView;

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public FetchableImageView getIconView() {
        return iconView;
    }

    public void setIconView(FetchableImageView iconView) {
        this.iconView = iconView;
    }
}
