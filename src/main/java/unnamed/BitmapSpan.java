/*
 * Replaces the characters it covers with a bitmap scaled to the paint's line height. getSize
 * copies the paint's font metrics so the line keeps its normal height, and reports the width. draw
 * fills the rect from ascent to descent around the baseline y with the whole bitmap. Both call
 * scaledWidth on the same height, so the space reserved matches what is drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows a bitmap in place of the characters it covers, scaled to the height of the text line
 * (keeping its aspect ratio) and sitting on the same baseline.
 */
public class BitmapSpan extends ReplacementSpan {
    public final Bitmap bitmap;

    public BitmapSpan(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        // ascent is negative, so e.g. ascent -30 and descent 8 give a height of 38, and a 100x50
        // bitmap becomes round(100*38/50) = 76 wide.
        return scaledWidth(metrics.descent - metrics.ascent);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = metrics.descent - metrics.ascent;
        RectF dst = new RectF(x, y + metrics.ascent, x + scaledWidth(height), y + metrics.descent);
        canvas.drawBitmap(this.bitmap, null, dst, paint);
    }

    /** Width of the bitmap when drawn height pixels high. */
    public int scaledWidth(int height) {
        // A zero-height bitmap takes no width, instead of being divided by zero.
        if (this.bitmap.getHeight() == 0) {
            return 0;
        }
        return Math.round(this.bitmap.getWidth() * (float) height / this.bitmap.getHeight());
    }
}
