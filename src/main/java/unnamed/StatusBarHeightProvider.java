package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Supplies a height by delegating to StatusBarUtils.DEFAULT. A null context throws before the
 * delegation.
 */
public final class StatusBarHeightProvider implements HeightProvider {
    @Override
    public int getHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return StatusBarUtils.DEFAULT.getStatusBarHeight(context);
    }
}
