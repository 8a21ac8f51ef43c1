/*
 * Builds tab icons from drawable resources: both public getters go through tint, which recolours
 * its own copy of the icon with a fixed colour and sets its opacity, SELECTED at the full 255 and
 * UNSELECTED at 110 of 255.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tab icons: the selected one opaque in the accent colour, the others grey and faded.
 */
public class TabIconFactory {
    public static final int SELECTED = Color.rgb(0x21, 0x96, 0xf3);
    public static final int UNSELECTED = Color.rgb(0x9e, 0x9e, 0x9e);

    public static final int SELECTED_ALPHA = 255;
    public static final int UNSELECTED_ALPHA = 110;

    public Drawable getSelectedIcon(Context context, int resId) {
        return tint(context, resId, SELECTED, SELECTED_ALPHA);
    }

    public Drawable getUnselectedIcon(Context context, int resId) {
        return tint(context, resId, UNSELECTED, UNSELECTED_ALPHA);
    }

    private Drawable tint(Context context, int resId, int color, int alpha) {
        // mutate gives this drawable its own state, so the colour filter and alpha set below do
        // not carry over to other drawables loaded from the same resource.
        Drawable icon = context.getResources().getDrawable(resId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        icon.setAlpha(alpha);
        return icon;
    }
}
