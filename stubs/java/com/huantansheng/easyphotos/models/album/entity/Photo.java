// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/** One picked photo or video. */
public class Photo {
    /** File path. */
    public String path;
    /** Content uri. */
    public Uri uri;
    /** Mime type, e.g. "image/jpeg". */
    public String type;
    /** Video length in ms (0 for images). */
    public long duration;
}
