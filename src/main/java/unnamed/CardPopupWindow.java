/*
 * Shows a content view as a popup card beside an anchor. The constructor makes the card take focus
 * and close on an outside touch. showAt measures the content first, then uses the measured size to
 * centre the card and, for ABOVE, to lift it. The offsets are passed to showAsDropDown.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup card shown next to an anchor view. It takes focus and closes on a touch outside.
 */
public class CardPopupWindow extends PopupWindow {
    /** Vertical placement: above the anchor. */
    public static final int ABOVE = 1;
    /** Vertical placement: below the anchor. */
    public static final int BELOW = 2;

    public CardPopupWindow(View contentView) {
        super(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the card centred on the anchor horizontally, moved by xOffset, and above (ABOVE) or
     * below (BELOW, or any other value) it. With fitInScreen the popup is kept inside the screen.
     */
    public void showAt(View anchor, int side, int xOffset, boolean fitInScreen) {
        View content = getContentView();
        // The popup has not been laid out yet, so it is measured here; the measured size drives
        // both the centring and the ABOVE offset.
        content.measure(makeSpec(getWidth()), makeSpec(getHeight()));
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2 + xOffset;
        // showAsDropDown puts y 0 just under the anchor, so ABOVE moves up by anchor height plus
        // card height: an anchor of 40 px and a card of 100 px give -140.
        int y = side == ABOVE ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        setClippingEnabled(fitInScreen);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED, so the content picks its own size. Any other value is
     * measured EXACTLY, and a negative one such as MATCH_PARENT (-1) is clamped to 0.
     */
    private static int makeSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.max(size, 0), View.MeasureSpec.EXACTLY);
    }
}
