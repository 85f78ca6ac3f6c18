/*
 * Builds a tinted copy of the AppCompat back-arrow drawable for a toolbar.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Toolbar icons.
 */
public final class IconUtils {

    private IconUtils() {
    }

    /** The toolbar's back arrow, tinted with the given colour. */
    public static Drawable getBackArrowIcon(Context context, @ColorRes int color) {
        Drawable arrow = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Null goes back to the caller if the resource cannot be loaded.
        if (arrow == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not reach other uses of the
        // same resource; wrap lets DrawableCompat apply the tint.
        Drawable tinted = DrawableCompat.wrap(arrow.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, color));
        return tinted;
    }
}
