package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the emojicon library's EmojiconTextView: a TextView; the platform's fonts draw
 * emoji themselves.
 */
public class EmojiconTextView extends TextView {
    /**
     * Unlike the library's view, this draws no emoji as image spans.
     */
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
