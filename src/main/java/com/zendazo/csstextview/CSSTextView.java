/*
 * AppCompatTextView with chainable setters that style the first occurrence of a substring in the
 * current text. Each setter copies the text into a SpannableString and locates the substring with
 * indexOf on its string form. It then adds a style, foreground colour or absolute size span over
 * that range and sets the result back as spannable text. Setters must follow setting the text, and
 * since each starts from getText(), earlier spans survive chaining. clickConsumed can make
 * performClick report a click without running it.
 */
package com.zendazo.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DensityUtils;

public class CSSTextView extends AppCompatTextView {
    /**
     * When true, performClick returns true without calling the click listener. onTouchEvent clears
     * it at the start of every touch event.
     */
    public boolean clickConsumed;

    public interface TextClickListener {
        void onTextClick(String str);
    }

    public CSSTextView(Context context) {
        this(context, null);
    }

    public CSSTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CSSTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.clickConsumed = false;
    }

    public CSSTextView setTextStyle(String str, int i) {
        if (getText().length() != 0) {
            SpannableString spannableString = new SpannableString(getText());
            // Only the first match is styled. Example: text "Price 42" with str "42" gives indexOf
            // 6, so the span covers 6 to 8. With no match, the text is left unchanged and this is
            // still returned.
            int indexOf = (getText() + "").indexOf(str);
            if (indexOf > -1) {
                // The int is passed to StyleSpan as a Typeface style such as bold or italic.
                spannableString.setSpan(new StyleSpan(i), indexOf, str.length() + indexOf, 33);
                setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            return this;
        }
        // Thrown for empty text, which is not null, so callers see NullPointerException even
        // though nothing is null.
        throw new NullPointerException("Please Set The textView Content!");
    }

    public CSSTextView setSpanColor(String str, int i) {
        if (getText().length() != 0) {
            SpannableString spannableString = new SpannableString(getText());
            // Matching uses the plain string form, so a substring is found regardless of existing
            // spans.
            int indexOf = (getText() + "").indexOf(str);
            if (indexOf > -1) {
                spannableString.setSpan(new ForegroundColorSpan(i), indexOf, str.length() + indexOf, 33);
                setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            return this;
        }
        throw new NullPointerException("Please Set The textView Content!");
    }

    public CSSTextView setSpanTextSize(String str, int i) {
        if (getText().length() != 0) {
            SpannableString spannableString = new SpannableString(getText());
            int indexOf = (getText() + "").indexOf(str);
            if (indexOf > -1) {
                // The size (in sp) goes through DensityUtils.sp before use, because
                // AbsoluteSizeSpan(int) takes pixels.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp(i)), indexOf, str.length() + indexOf, 33);
                setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            return this;
        }
        throw new NullPointerException("Please Set The textView Content!");
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Cleared before the super call, so a flag set during an earlier gesture never swallows
        // this gesture's click.
        this.clickConsumed = false;
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean performClick() {
        // A consumed click still reports true, telling the caller it was handled, but no listener
        // fires and no click sound plays.
        if (this.clickConsumed) {
            return true;
        }
        return super.performClick();
    }
}
