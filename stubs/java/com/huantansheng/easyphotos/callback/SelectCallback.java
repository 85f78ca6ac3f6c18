// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Receives the picker's result. */
public abstract class SelectCallback {
    /** The picked photos and whether the original-size option was chosen. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
