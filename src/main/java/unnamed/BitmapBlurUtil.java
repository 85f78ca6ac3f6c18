/*
 * Blurs a bitmap on the CPU with two box-blur passes, first along rows and then along columns.
 * blurBitmap reads the pixels, runs blurPass twice through a scratch array and writes the result
 * into a new ARGB_8888 bitmap, leaving the input bitmap untouched.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps with a box blur on the pixels, no renderer needed.
 */
public final class BitmapBlurUtil {
    private BitmapBlurUtil() {
    }

    /**
     * A blurred copy of bitmap; radius is in pixels (clamped to 1..25 like a render-script blur).
     * A null bitmap gives null.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // Out-of-range radii are pinned to the nearest end, e.g. 0 becomes 1 and 40 becomes 25.
        int r = Math.max(1, Math.min(25, radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Rows go from pixels into tmp, then columns go from tmp back into pixels, so pixels holds
        // the final result that is copied out.
        blurPass(pixels, tmp, w, h, r, 1, w);
        blurPass(tmp, pixels, h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along lines of length len; step is the distance of neighbours, lineStep of lines. */
    private static void blurPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // Near an edge the window is cut short and n counts only the pixels that exist,
                // e.g. r 3 at i 0 averages 4 pixels, not 7.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
