/*
 * Converts a whole number of density-independent pixels to pixels using the view's display
 * density.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public final class ViewDimensionsKt {
    public static final float dpToPx(View dp, int i) {
        Intrinsics.checkNotNullParameter(dp, "$this$dp");
        Resources resources = dp.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // unit 1 is TypedValue.COMPLEX_UNIT_DIP
        return TypedValue.applyDimension(1, i, resources.getDisplayMetrics());
    }
}
