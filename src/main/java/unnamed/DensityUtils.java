/*
 * Converts dp and sp to pixels with TypedValue.applyDimension and rounds to the nearest whole
 * pixel. The methods without a context read Resources.getSystem(), the system's display metrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp to pixels, rounded to whole pixels. The methods without a context use the system
 * display metrics. dp, dpToPx and dp2px are one conversion under the names the callers use.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** dp to pixels with the system display metrics. */
    public static int dpToPx(float dp) {
        // Math.round rounds half up. At density 2.0, 0.3 dp is 0.6 px and becomes 1, while 0.2 dp
        // is 0.4 px and becomes 0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** dp to pixels with the context's display metrics. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** sp to pixels with the system display metrics (font scale included). */
    public static int sp(float sp) {
        // COMPLEX_UNIT_SP multiplies by scaledDensity, so the user's font size setting enlarges
        // the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
