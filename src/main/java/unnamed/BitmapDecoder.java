/*
 * Wraps the current frame of a Glide GifDecoder as a single Bitmap resource, recycled through the
 * given BitmapPool.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.ResourceDecoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // unnamed.ResourceDecoder
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int i, int i2, @NonNull Options options) {
        // The requested width, height and options are not used; the result is whatever frame
        // getNextFrame yields, so which frame comes back depends on the decoder's position.
        return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }

    @Override // unnamed.ResourceDecoder
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Accepts every decoder, whatever the options.
        return true;
    }
}
