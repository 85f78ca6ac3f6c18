package unnamed;

import android.content.Context;

public final class StatusBarHeightProvider implements HeightProvider {
    @Override
    public int getHeight(Context context) {
        Intrinsics.checkArgNotNull(context, "context");
        // Delegates to StatusBarUtils.DEFAULT on every call; nothing is cached here.
        return StatusBarUtils.DEFAULT.getStatusBarHeight(context);
    }
}
