/*
 * Makes a TextView's text end in "..." and attaches DotSpan objects to those three dots.
 * Builder.prepare computes the text and the dot range, and apply attaches the spans to a copy of
 * that text and shows it. apply relies on text, start and end, which prepare sets. The Ellipsizer
 * returned keeps the spans and a weak reference to the view. clearEllipsis stops the spans and
 * rewrites the view's text with every span except the DotSpans.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class Ellipsizer {
    /**
     * Settings for one ellipsis: maxWidth, ratio and charsPerSpan are passed to each DotSpan, and
     * start and end bound the characters the spans cover.
     */
    public static class Builder {
        public int end;
        public int maxWidth = 1300;
        public float ratio = 0.65f;
        public int start;
        public CharSequence text;
        public final TextView view;
        public boolean useSplit;
        /**
         * -1 means not set, and splitSpans then derives it from maxWidth.
         */
        public int charsPerSpan = -1;

        public Builder(TextView textView) {
            this.view = textView;
        }

        public final DotSpan[] splitSpans(SpannableStringBuilder spannableStringBuilder) {
            if (this.charsPerSpan == -1) {
                // After prepare the range is three dots, so with the default width this gives 1300
                // / 9 = 144 by integer division.
                this.charsPerSpan = this.maxWidth / ((this.end - this.start) * 3);
            }
            DotSpan[] spans = new DotSpan[this.end - this.start];
            for (int i = this.start; i < this.end; i++) {
                // One span per character, each given its zero-based offset within the range.
                DotSpan span = new DotSpan(this.view, this.maxWidth, i - this.start, this.charsPerSpan, this.ratio);
                int i2 = i + 1;
                // Exclusive-exclusive flags keep each span from growing when text is inserted at
                // its edges.
                spannableStringBuilder.setSpan(span, i, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans[i - this.start] = span;
            }
            return spans;
        }

        public final DotSpan[] singleSpan(SpannableStringBuilder spannableStringBuilder) {
            // A single span covers the whole range and gets offset 0 and charsPerSpan 0, not the
            // computed value.
            DotSpan[] spans = {new DotSpan(this.view, this.maxWidth, 0, 0, this.ratio)};
            spannableStringBuilder.setSpan(spans[0], this.start, this.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spans;
        }

        public Ellipsizer apply() {
            // Spans go onto a copy of the text, and that copy is what the view shows.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.text);
            DotSpan[] spans = this.useSplit ? splitSpans(spannableStringBuilder) : singleSpan(spannableStringBuilder);
            this.view.setText(spannableStringBuilder);
            return new Ellipsizer(spans, this.view);
        }

        public Builder prepare() {
            // The text here always ends in "..."; a trailing "…" character is replaced rather than
            // kept.
            CharSequence charSequenceEllipsize = Ellipsizer.ellipsize(this.view);
            this.text = charSequenceEllipsize;
            this.useSplit = true;
            // For example, "Loading..." has length 10, so the spans cover indices 7 to 10.
            this.start = charSequenceEllipsize.length() - 3;
            this.end = this.text.length();
            return this;
        }
    }

    public final DotSpan[] spans;
    /**
     * A weak reference, so a kept Ellipsizer does not hold the view in memory.
     */
    public final WeakReference<TextView> viewRef;

    public static Builder builderFor(@NonNull TextView textView) {
        return new Builder(textView);
    }

    public static boolean endsWithDots(@NonNull CharSequence charSequence) {
        // A sequence shorter than three characters cannot end in dots, and this check keeps
        // subSequence from getting a negative start.
        if (charSequence.length() < 3) {
            return false;
        }
        return TextUtils.equals(charSequence.subSequence(charSequence.length() - 3, charSequence.length()), "...");
    }

    public static boolean endsWithEllipsisChar(CharSequence charSequence) {
        // Expects a non-empty sequence; appendEllipsis checks the length before calling.
        return TextUtils.equals(charSequence.subSequence(charSequence.length() - 1, charSequence.length()), "…");
    }

    public static CharSequence textOrEmpty(TextView textView) {
        // Yields "" for null or empty text, so callers can take its length.
        return !TextUtils.isEmpty(textView.getText()) ? textView.getText() : "";
    }

    public static void stripSpans(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();
            // Only Spanned text can carry DotSpans; plain text is left as it is.
            if (text instanceof Spanned) {
                textView.setText(copyNonEllipsisSpans((Spanned) text));
            }
        }
    }

    public static CharSequence appendEllipsis(TextView textView) {
        CharSequence charSequenceTextOrEmpty = textOrEmpty(textView);
        if (charSequenceTextOrEmpty.length() > 0 && endsWithEllipsisChar(charSequenceTextOrEmpty)) {
            // For example, "Wait…" becomes "Wait" and then "Wait..."; text already ending in "..."
            // is returned unchanged.
            charSequenceTextOrEmpty = charSequenceTextOrEmpty.subSequence(0, charSequenceTextOrEmpty.length() - 1);
        }
        return !endsWithDots(charSequenceTextOrEmpty) ? new SpannableStringBuilder(charSequenceTextOrEmpty).append((CharSequence) "...") : charSequenceTextOrEmpty;
    }

    public static CharSequence copyNonEllipsisSpans(Spanned spanned) {
        // Rebuilds from the plain characters and copies back every span except DotSpans, keeping
        // their positions and flags.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned.toString());
        int length = spanned.length();
        for (Object obj : spanned.getSpans(0, length, Object.class)) {
            if (!(obj instanceof DotSpan)) {
                spannableStringBuilder.setSpan(obj, spanned.getSpanStart(obj), spanned.getSpanEnd(obj), spanned.getSpanFlags(obj));
            }
        }
        return spannableStringBuilder;
    }

    public static CharSequence ellipsize(TextView textView) {
        return appendEllipsis(textView);
    }

    public void clearEllipsis() {
        DotSpan[] spanArray = this.spans;
        int length = spanArray.length;
        int i = 0;
        while (i < length) {
            DotSpan span = spanArray[i];
            if (span != null) {
                span.stop();
            }
            i++;
        }
        // The view may already have been collected; stripSpans does nothing for null.
        stripSpans(this.viewRef.get());
    }

    public Ellipsizer(@NonNull DotSpan[] spanArray, @NonNull TextView textView) {
        this.spans = spanArray;
        this.viewRef = new WeakReference<>(textView);
    }
}
