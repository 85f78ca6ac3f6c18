/*
 * Static helpers shared by the Kotlin extensions in ViewExt and by Java callers. The click setters
 * wrap a Kotlin Function1 in a View.OnClickListener, replacing any listener already on the view.
 * The single-click form keeps its last accepted time inside that listener, so each view has its
 * own window. The date helpers turn Unix seconds into text, and the span helpers colour and link
 * the first match of a substring.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View helpers: clicks with Kotlin function listeners, visibility, colours, dates and clickable
 * text. setOnClick, setOnClickListener and setClickListener are one plain click listener under
 * the names the callers use; setOnSingleClickListener drops repeated clicks.
 */
public final class ViewUtils {

    /** Clicks closer together than this many milliseconds count once. */
    public static final long SINGLE_CLICK_INTERVAL = 300L;

    private ViewUtils() {
    }

    /** Calls onClick with the view on every click. */
    public static void setOnClick(View view, Function1<? super View, Unit> onClick) {
        // The method reference adapts the Kotlin function to OnClickListener, and the Unit it
        // returns is discarded.
        view.setOnClickListener(onClick::invoke);
    }

    public static void setOnClickListener(View view, Function1<? super View, Unit> onClick) {
        setOnClick(view, onClick);
    }

    public static void setClickListener(View view, Function1<? super View, Unit> onClick) {
        setOnClick(view, onClick);
    }

    /** Calls onClick, ignoring clicks within {@link #SINGLE_CLICK_INTERVAL} of the last one. */
    public static void setOnSingleClickListener(View view, Function1<? super View, Unit> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one interval in the past so the first click always passes, even right after
            // boot: now=100 gives 100-(-300)=400, which is at least 300.
            private long last = -SINGLE_CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changes to the wall clock cannot block the
                // window or open it early.
                long now = SystemClock.elapsedRealtime();
                // Only an accepted click moves last, so dropped clicks do not extend the window.
                // With clicks at 1000, 1200 and 1350 ms, the first and third run: 1200-1000=200 is
                // under 300, but 1350-1000=350 is not.
                if (now - this.last >= SINGLE_CLICK_INTERVAL) {
                    this.last = now;
                    onClick.invoke(v);
                }
            }
        });
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** A time in Unix seconds as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long seconds) {
        return TimeFormatter.formatTimestamp(seconds);
    }

    /** A time in Unix seconds as "yyyy-MM-dd". */
    public static String formatDate(long seconds) {
        // Built per call and printed in the device time zone; 1000L keeps the millisecond product
        // in long arithmetic.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(seconds * 1000L));
    }

    /** The text with linkText in it coloured and clickable; the TextView needs LinkMovementMethod. */
    public static SpannableString clickableSpan(Context context, String text, String linkText, String color,
                                                Function0<Unit> onClick) {
        SpannableString span = new SpannableString(text);
        setSpanClick(span, text, linkText, color, onClick);
        return span;
    }

    /**
     * Colours the first linkText inside text (the string of span) and makes it call onClick.
     * Nothing changes when linkText is absent.
     */
    public static void setSpanClick(SpannableString span, String text, String linkText, String color,
                                    Function0<Unit> onClick) {
        // Null text, null or empty linkText, and no match all give -1 and leave span unchanged;
        // only the first match is linked. Example: "Agree to Terms" with "Terms" gives start 9 and
        // end 14. span must hold the same string as text, or the indices land on other characters.
        int start = text == null || linkText == null || linkText.isEmpty() ? -1 : text.indexOf(linkText);
        if (start < 0) {
            return;
        }
        // Parsed once, outside the span. color must be a form Color.parseColor accepts, such as
        // "#FF8800"; otherwise parseColor throws IllegalArgumentException before the span is set.
        final int linkColor = Color.parseColor(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.invoke();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps ClickableSpan's own drawing, such as its underline,
                // and then only the colour is replaced.
                super.updateDrawState(ds);
                ds.setColor(linkColor);
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
