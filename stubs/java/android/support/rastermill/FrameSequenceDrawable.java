// Stand-in for the FrameSequence animated-image drawable (android.support.rastermill), which no
// registry serves; written from this app's calls only. It is a renderer: it decodes the stream's
// first frame with BitmapFactory and draws it; stop() ends the loop and tells the finished listener.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class FrameSequenceDrawable extends Drawable {

    /** Told when the animation has played its loops or was stopped. */
    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    private int loopCount;
    private OnFinishedListener onFinishedListener;

    public FrameSequenceDrawable(InputStream stream) {
        // Only the stream's first frame is decoded and nothing ever moves past it, so unlike the
        // real FrameSequenceDrawable, which plays its frames, this never animates and the stored
        // loop count has no effect.
        this.frame = BitmapFactory.decodeStream(stream);
        if (this.frame == null) {
            throw new IllegalArgumentException("stream holds no decodable image");
        }
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    public void stop() {
        if (this.onFinishedListener != null) {
            this.onFinishedListener.onFinished(this);
        }
    }

    public void destroy() {
        this.frame = null;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.frame != null) {
            canvas.drawBitmap(this.frame, null, getBounds(), this.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return this.frame != null ? this.frame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.frame != null ? this.frame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
