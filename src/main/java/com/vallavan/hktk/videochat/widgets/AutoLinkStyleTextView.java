/*
 * Turns chosen words inside the text into tappable spans. The key words live in defaultTextValue,
 * and every call of setText scans the new text for them, including the call setDefaultTextValue
 * makes to restyle the current text. A tap on any span goes to the single clickCallBack.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose key words (the default text value, several separated by commas) are drawn as
 * underlined links in the link colour; tapping one calls the click callback.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    /** Called when a key word is tapped. */
    public interface ClickCallBack {
        void onClick();
    }

    public String defaultTextValue;
    public ClickCallBack clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        super(context);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the key words and styles them in the current text. */
    public void setDefaultTextValue(String defaultTextValue) {
        this.defaultTextValue = defaultTextValue;
        // Re-sending the current text as a plain string drops the old spans, so words taken off
        // the list lose their styling.
        setText(getText().toString());
    }

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /** Styles every occurrence of each key word in the new text. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // This also runs from the super constructor, before defaultTextValue is set, so text given
        // in XML is first applied unstyled.
        if (text == null || TextUtils.isEmpty(this.defaultTextValue)) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        boolean linked = false;
        // Words are split on bare commas with no trimming. "Terms, Privacy" therefore searches for
        // " Privacy" including its space, and the empty pieces that ",," leaves are skipped.
        for (String word : this.defaultTextValue.split(",")) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            int start = plain.indexOf(word);
            while (start >= 0) {
                spannable.setSpan(new KeyWordSpan(), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linked = true;
                // The next search starts after the current match, so matches of one word never
                // overlap: in "aaaa" with the key "aa", spans cover 0–2 and 2–4.
                start = plain.indexOf(word, start + word.length());
            }
        }
        // Without a movement method the spans would still be drawn, but taps would not reach
        // onClick.
        if (linked) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /** A key word: link colour, underlined, and tells the callback when tapped. */
    private final class KeyWordSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (AutoLinkStyleTextView.this.clickCallBack != null) {
                AutoLinkStyleTextView.this.clickCallBack.onClick();
            }
        }
    }
}
