package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Implementation of {@link ImageViewTarget} that shows a {@link Bitmap} in an {@link
 * android.widget.ImageView}.
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {

    /**
     * @param view The view to update with the loaded {@link android.graphics.Bitmap}.
     */
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        // Replaces whatever the view showed before with the loaded bitmap.
        view.setImageBitmap(resource);
    }
}
