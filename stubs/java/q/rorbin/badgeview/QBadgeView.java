// Stand-in for QBadgeView (not served by the registry): only the members this app needs.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A red count badge drawn on the top-end corner of a target view. */
public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int padding;
    private String text = "";

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.padding = (int) (4 * density);
        this.backgroundPaint.setColor(0xFFE84E40);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    /**
     * Puts the badge on the target's top-end corner: inside the target when it is a ViewGroup,
     * else in a FrameLayout that takes the target's place in its parent.
     */
    public QBadgeView bindTarget(View target) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, params);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
            wrapper.addView(this, params);
            parent.addView(wrapper, index, targetParams);
        }
        return this;
    }

    /** Shows the number (above 99 as "99+"); 0 or less hides the badge. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        int height = (int) (metrics.bottom - metrics.top) + this.padding;
        int width = Math.max(height, (int) this.textPaint.measureText(this.text) + 2 * this.padding);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.bounds.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(this.bounds, radius, radius, this.backgroundPaint);
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(this.text, getWidth() / 2f, baseline, this.textPaint);
    }
}
