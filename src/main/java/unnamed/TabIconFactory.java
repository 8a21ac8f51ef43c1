package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tab icons: the selected one in the accent colour, the others greyed.
 */
public class TabIconFactory {
    public static final int SELECTED = Color.rgb(0x21, 0x96, 0xf3);
    public static final int UNSELECTED = Color.rgb(0x9e, 0x9e, 0x9e);

    public Drawable getSelectedIcon(Context context, int resId) {
        return tint(context, resId, SELECTED);
    }

    public Drawable getUnselectedIcon(Context context, int resId) {
        return tint(context, resId, UNSELECTED);
    }

    private Drawable tint(Context context, int resId, int color) {
        Drawable icon = context.getResources().getDrawable(resId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return icon;
    }
}
