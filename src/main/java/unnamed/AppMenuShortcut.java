/*
 * A PnsProvider whose three hooks name AppMenu as the target activity, build a string key from a
 * package prefix and this class's simple name, and return the ic_pns drawable as the icon.
 */
package unnamed;

import android.content.Context;

import com.jalriro.app.menu.AppMenu;
import com.jalriro.camtalk.R;

public class AppMenuShortcut extends PnsProvider
{
    public AppMenuShortcut(Context context)
    {
        super(context);
    }

    @Override
    protected Class getTargetActivity()
    {
        return AppMenu.class;
    }

    @Override
    protected String getKey()
    {
        // The class name is appended with no separator, e.g. "com.jalriro.camtalkAppMenuShortcut".
        return "com.jalriro.camtalk" + AppMenuShortcut.class.getSimpleName();
    }

    @Override
    protected int getIconResId()
    {
        return R.drawable.ic_pns;
    }
}
