/*
 * Plain holder for a chat row's child views; ChatItemView fills every field but badge, which stays
 * null until other code sets it.
 */
package unnamed;

import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;
import com.readystatesoftware.viewbadger.BadgeView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

public class ChatItemViewHolder {

    public FetchableImageView image;
    public TextView text;
    public EmojiconTextView detailText;
    public TextView extraText;
    public BadgeView badge;

}
