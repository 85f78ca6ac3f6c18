// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/** Entry point of the photo picker. */
public final class EasyPhotos {
    private EasyPhotos() {
    }

    /** A picker for this activity. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
