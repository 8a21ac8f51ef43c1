/*
 * Inflates one chat row and attaches a ChatItemViewHolder with its child views as the view's tag,
 * so code given the view can fetch them with getTag instead of searching again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;
import com.jalriro.camtalk.R;

import github.ankushsachdeva.emojicon.EmojiconTextView;

public class ChatItemView {

    private View view = null;

    public ChatItemView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row layout parameters without
        // adding it to the parent.
        this.view = inflater.inflate(R.layout.app_chat_item, parent, false);

        ChatItemViewHolder holder = new ChatItemViewHolder();
        holder.image = (FetchableImageView) view.findViewById(R.id.image);
        holder.text = (TextView) view.findViewById(R.id.txt);
        holder.detailText = (EmojiconTextView) view.findViewById(R.id.detailTxt);
        holder.extraText = (TextView) view.findViewById(R.id.extraTxt);

        this.view.setTag(holder);
    }

    public View getView() {
        return this.view;
    }

}
