/*
 * The setters with other names all pass straight to setDrawable, while setDrawableSized sizes its
 * drawable itself. Every call replaces all four compound drawables, so the two kinds of call undo
 * each other.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Compound drawables of a TextView. A resource id of -1 (any id of 0 or less) clears them.
 * setDrawable, setDrawableRes, setIconRes, setDrawableLeft and setLeftDrawable are one call
 * under the names the callers use.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** The drawable at its own size on the left of the text, or none for -1. */
    public static void setDrawable(TextView view, int resId) {
        // Intrinsic bounds use the drawable's own size; the top, right and bottom slots are
        // cleared, which removes a badge set by setDrawableSized.
        view.setCompoundDrawablesWithIntrinsicBounds(resId > 0 ? resId : 0, 0, 0, 0);
    }

    public static void setDrawableRes(TextView view, int resId) {
        setDrawable(view, resId);
    }

    public static void setIconRes(TextView view, int resId) {
        setDrawable(view, resId);
    }

    public static void setDrawableLeft(TextView view, int resId) {
        setDrawable(view, resId);
    }

    public static void setLeftDrawable(TextView view, int resId) {
        setDrawable(view, resId);
    }

    /** The drawable sized widthDp x heightDp on the right of the text (a badge after a name), or none for -1. */
    public static void setDrawableSized(TextView view, int resId, int widthDp, int heightDp) {
        // setCompoundDrawables draws at whatever bounds were set, so the bounds must be set here;
        // an id of 0 or less skips the lookup and leaves drawable null.
        Drawable drawable = resId > 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtils.dpToPx(view.getContext(), widthDp),
                    DensityUtils.dpToPx(view.getContext(), heightDp));
        }
        // The left, top and bottom slots are cleared, which removes a left icon set by
        // setDrawable.
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
