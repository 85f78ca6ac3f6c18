/*
 * Holds global album settings as static fields. imageLoader is assigned once, when the class is
 * first loaded, from PhotoSources.getSelectedPhotos.
 */
package unnamed;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The photo album's settings: whether GIFs and videos are listed, and the engine that draws the
 * photos, the app's own.
 */
public final class Config {
    public static boolean gifEnabled;
    public static boolean videoEnabled;
    public static ImageEngine imageLoader = PhotoSources.getSelectedPhotos();

    private Config() {
    }
}
