package unnamed;

import android.content.Context;

/**
 * Implementations load an image as the request describes.
 */
public interface ReportLauncher {
   void load(Context context, ImageRequest2 request);
}
