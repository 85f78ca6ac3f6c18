package unnamed;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine the EasyPhotos album draws its photos with.
 */
public final class PhotoSources implements ImageEngine {
    private static final PhotoSources INSTANCE = new PhotoSources();

    private PhotoSources() {
    }

    /** The shared engine, handed to EasyPhotos.createAlbum. */
    public static PhotoSources getSelectedPhotos() {
        return INSTANCE;
    }
}
