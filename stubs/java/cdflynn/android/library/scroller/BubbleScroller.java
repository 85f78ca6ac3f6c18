// Stand-in for bubble-scroll (not served by the registry): only the members this app calls.
package cdflynn.android.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A vertical strip of section titles, each given a share of the height by its weight. The
 * current section is drawn in a bubble; taps and drags go to the ScrollerListener.
 */
public class BubbleScroller extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private SectionScrollAdapter sectionScrollAdapter;
    private ScrollerListener scrollerListener;
    private boolean rtl;
    private int currentSection;
    private float downY;
    private boolean dragging;

    public BubbleScroller(Context context) {
        this(context, null);
    }

    public BubbleScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        this.textPaint.setColor(0xFF666666);
        this.bubblePaint.setColor(0xFF3F51B5);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSectionScrollAdapter(SectionScrollAdapter adapter) {
        this.sectionScrollAdapter = adapter;
        invalidate();
    }

    public void setScrollerListener(ScrollerListener listener) {
        this.scrollerListener = listener;
    }

    /** Right-to-left: titles align to the left edge instead of the right. */
    public void setRtl(boolean rtl) {
        this.rtl = rtl;
        invalidate();
    }

    /** Shows this section as the current one (out-of-range values are clamped). */
    public void scrollToPosition(int sectionPosition) {
        int count = sectionCount();
        this.currentSection = count == 0 ? 0 : Math.max(0, Math.min(sectionPosition, count - 1));
        invalidate();
    }

    private int sectionCount() {
        return this.sectionScrollAdapter == null ? 0 : this.sectionScrollAdapter.getSectionCount();
    }

    private int totalWeight() {
        int total = 0;
        for (int i = 0; i < sectionCount(); i++) {
            total += Math.max(1, this.sectionScrollAdapter.getSectionWeight(i));
        }
        return total;
    }

    /** The section drawn at this height. */
    private int sectionAt(float y) {
        int count = sectionCount();
        float target = Math.max(0f, Math.min(1f, y / Math.max(1, getHeight()))) * totalWeight();
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.max(1, this.sectionScrollAdapter.getSectionWeight(i));
            if (target < sum) {
                return i;
            }
        }
        return Math.max(0, count - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sectionCount() == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = y;
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging || Math.abs(y - this.downY) > this.touchSlop) {
                    this.dragging = true;
                    scrollToPosition(sectionAt(y));
                    if (this.scrollerListener != null) {
                        float percentage = Math.max(0f, Math.min(1f, y / Math.max(1, getHeight())));
                        this.scrollerListener.onScrollerScrolled(percentage, this.currentSection);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.dragging) {
                    scrollToPosition(sectionAt(y));
                    if (this.scrollerListener != null) {
                        this.scrollerListener.onSectionSelected(this.currentSection);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = sectionCount();
        if (count == 0) {
            return;
        }
        float unit = (float) getHeight() / totalWeight();
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        float radius = (metrics.bottom - metrics.top) * 0.75f;
        float top = 0;
        for (int i = 0; i < count; i++) {
            float height = Math.max(1, this.sectionScrollAdapter.getSectionWeight(i)) * unit;
            String title = this.sectionScrollAdapter.getSectionTitle(i);
            float width = this.textPaint.measureText(title);
            float x = this.rtl ? getPaddingLeft() + radius - width / 2 : getWidth() - getPaddingRight() - radius - width / 2;
            float centerY = top + height / 2;
            if (i == this.currentSection) {
                canvas.drawCircle(x + width / 2, centerY, radius, this.bubblePaint);
                this.textPaint.setColor(0xFFFFFFFF);
            } else {
                this.textPaint.setColor(0xFF666666);
            }
            canvas.drawText(title, x, centerY - (metrics.ascent + metrics.descent) / 2, this.textPaint);
            top += height;
        }
    }
}
