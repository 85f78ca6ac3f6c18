// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.engine;

/** Image loader the album would draw with; the picker here shows no UI, so nothing is called on it. */
public interface ImageEngine {
}
