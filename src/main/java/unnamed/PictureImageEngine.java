/*
 * Serves the picture library's ImageEngine with Glide loads through one shared instance from
 * getInstance. Plain loads go straight into the view. The preview load first reports loading to
 * the callback. When the long-image view is visible, it decodes a bitmap and hands it to that
 * view; otherwise it loads a drawable into the ImageView and reports the end of loading on success
 * or failure. Folder covers and grid cells are decoded at a fixed size and centre-cropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Draws the pictures of the PictureSelector picker with Glide: previews whole, folder covers and
 * grid cells as square centre crops.
 */
public final class PictureImageEngine implements ImageEngine {
    /**
     * One engine holds no state of its own; the private constructor leaves getInstance as the only
     * way in.
     */
    private static final PictureImageEngine INSTANCE = new PictureImageEngine();

    private PictureImageEngine() {
    }

    public static PictureImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A preview with a loading state: the callback hears when loading starts and ends. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          final OnImageCompleteCallback callback) {
        // Loading is reported before either path starts, so each path only has to report its end.
        if (callback != null) {
            callback.onShowLoading();
        }
        // A visible long-image view takes the picture instead of the ImageView: Glide decodes a
        // Bitmap and the target passes it on as a cached bitmap.
        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                // Overridden so the bitmap goes only to the long-image view; the ImageView given
                // to the target is never set with it.
                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    if (resource != null) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    }
                }
            });
            // Returning here keeps the drawable load below from starting a second request for the
            // same url.
            return;
        }
        // The listener only hides loading; both methods return false, so Glide still puts the
        // picture or the error drawable into the ImageView itself.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers decode at 180 by 180 pixels and are cropped to fill the view.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 by 200 pixels, cropped the same way.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
