package unnamed;

import android.content.Context;

/**
 * Implementations start something from a context, driven by the given request.
 */
public interface ReportLauncher {
   void launch(Context context, LoadRequest request);
}
