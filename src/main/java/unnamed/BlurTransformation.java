/*
 * An image-loader transformation that first shrinks the bitmap by the sampling factor into a
 * pooled bitmap. It then blurs it with a sliding-window box blur, run twice over rows and columns.
 * transform does the scaling and drives boxPass, which keeps running channel sums along each line.
 * equals, hashCode and the disk-cache key depend only on radius and sampling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image for the image loader (locked photos, a caller's backdrop): the bitmap is scaled
 * down by sampling, then each pixel becomes the average of the square of the given radius around
 * it (two box passes per axis).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "unnamed.BlurTransformation";

    private final int radius;
    private final int sampling;

    /** Radius 25, no down-sampling. */
    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // Sampling is kept at 1 or more, so the division and the 1/sampling scale in transform
        // never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // e.g. a 1000x600 image with sampling 4 becomes 250x150, and each side is kept at least 1
        // pixel.
        int width = Math.max(1, toTransform.getWidth() / this.sampling);
        int height = Math.max(1, toTransform.getHeight() / this.sampling);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(1f / this.sampling, 1f / this.sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // A radius of 0 or less skips the blur and returns only the scaled copy.
        if (this.radius > 0) {
            int[] pixels = new int[width * height];
            int[] buffer = new int[width * height];
            result.getPixels(pixels, 0, width, 0, 0, width, height);
            // Each round blurs rows from pixels into buffer and columns back into pixels, so after
            // both rounds pixels holds the result.
            for (int pass = 0; pass < 2; pass++) {
                boxPass(pixels, buffer, width, height, 1, width, this.radius);
                boxPass(buffer, pixels, height, width, width, 1, this.radius);
            }
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return result;
    }

    /**
     * Averages src along lines of the given length (step between pixels in a line; stride between
     * lines) into dst; pixels past either end repeat the edge pixel.
     */
    private static void boxPass(int[] src, int[] dst, int length, int lines, int step, int stride, int r) {
        // The divisor is always the full window, because edge pixels are repeated to fill it.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            // Sums the window of pixel 0, e.g. with r 2 it reads indexes 0, 0, 0, 1, 2.
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                // After writing pixel i the window slides one step: the pixel at i-r leaves and
                // the pixel at i+r+1 enters, so with r 2 the window of pixel 1 is 0, 0, 1, 2, 3.
                int out = src[base + clamp(i - r, length) * step];
                int in = src[base + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == this.radius
                && ((BlurTransformation) o).sampling == this.sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + this.radius * 1000 + this.sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The comma keeps radius 12 with sampling 3 apart from radius 1 with sampling 23.
        messageDigest.update((ID + this.radius + "," + this.sampling).getBytes(Charset.forName("UTF-8")));
    }
}
