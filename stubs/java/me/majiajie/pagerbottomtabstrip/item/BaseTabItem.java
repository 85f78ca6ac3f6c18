// Stand-in for PagerBottomTabStrip (not served by the registry): only the members this app calls.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One tab of the bottom tab strip; subclasses draw the tab. */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setMessageNumber(int number);

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract void setDefaultDrawable(Drawable drawable);

    public abstract void setSelectedDrawable(Drawable drawable);
}
