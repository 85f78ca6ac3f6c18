/*
 * Measures text with the paint of an existing TextView, so the result matches how that view draws.
 */
package unnamed;

import android.widget.TextView;

/**
 * Text measuring with a view's own paint.
 */
public final class TextMeasureUtil {

    private TextMeasureUtil() {
    }

    /**
     * Width in pixels that text takes in one line with the text view's current paint (size,
     * typeface), without padding.
     */
    public static float measureTextWidth(TextView textView, String text) {
        // Text is not wrapped here, so the width can exceed the view's width; an empty string
        // gives 0.
        return textView.getPaint().measureText(text);
    }
}
