/*
 * Styles a substring of a CSSTextView: each method sets the span color, text size and text style
 * for the spans matching textRl. The variants differ in where color and size come from: caller
 * values, the timo_gold_color resource with a given size, or that color at a fixed size of 20. A
 * null view makes every call a no-op, while a null context or textRl fails the Kotlin null checks
 * first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.zendazo.csstextview.CSSTextView;
import com.vallavan.hktk.videochat.R;

public final class TextStyler {
    public static final TextStyler INSTANCE = new TextStyler();

    public final void applyStyle(CSSTextView cSSTextView, String textRl, int textSize, int color) {
        Intrinsics.checkNotNullParameter(textRl, "textRl");
        if (cSSTextView != null) {
            cSSTextView.setSpanColor(textRl, color);
        }
        if (cSSTextView != null) {
            cSSTextView.setSpanTextSize(textRl, textSize);
        }
        if (cSSTextView != null) {
            cSSTextView.setTextStyle(textRl, 1);
        }
    }

    public final void applyGoldStyle(Context context, CSSTextView cSSTextView, String textRl, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textRl, "textRl");
        if (cSSTextView != null) {
            // The gold color is read from resources on each call.
            cSSTextView.setSpanColor(textRl, context.getResources().getColor(R.color.timo_gold_color));
        }
        if (cSSTextView != null) {
            cSSTextView.setSpanTextSize(textRl, i);
        }
        if (cSSTextView != null) {
            cSSTextView.setTextStyle(textRl, 1);
        }
    }

    public final void setFormattedGoldText(Context context, CSSTextView cSSTextView, int i, String textRl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textRl, "textRl");
        if (cSSTextView != null) {
            // String resource i is formatted with textRl as its argument and set as the whole text
            // first, so the text being styled contains textRl wherever the resource places that
            // argument.
            cSSTextView.setText(context.getString(i, new Object[]{textRl}));
        }
        if (cSSTextView != null) {
            cSSTextView.setSpanColor(textRl, context.getResources().getColor(R.color.timo_gold_color));
        }
        if (cSSTextView != null) {
            // Fixed size of 20, as in applyDefaultGoldStyle, which applies the same styling
            // without replacing the text.
            cSSTextView.setSpanTextSize(textRl, 20);
        }
        if (cSSTextView != null) {
            cSSTextView.setTextStyle(textRl, 1);
        }
    }

    public final void applyDefaultGoldStyle(Context context, CSSTextView cSSTextView, String textRl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textRl, "textRl");
        if (cSSTextView != null) {
            cSSTextView.setSpanColor(textRl, context.getResources().getColor(R.color.timo_gold_color));
        }
        if (cSSTextView != null) {
            cSSTextView.setSpanTextSize(textRl, 20);
        }
        if (cSSTextView != null) {
            cSSTextView.setTextStyle(textRl, 1);
        }
    }
}
