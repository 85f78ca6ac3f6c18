/*
 * Singleton EasyPhotos image engine that passes every load to Glide: loadImage draws a photo from
 * its Uri, and loadGif decodes it as an animated GIF so it plays. Glide.with(context) ties each
 * load to that context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).asGif().load(uri).into(imageView);
    }
}
