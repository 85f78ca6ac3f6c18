// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Image loader the album draws its photos with. */
public interface ImageEngine {
    /** Draws a still photo. */
    void loadImage(Context context, Uri uri, ImageView imageView);

    /** Draws an animated GIF. */
    void loadGif(Context context, Uri uri, ImageView imageView);
}
