// Stand-in for iOS-SwitchView (not served by the registry): only the members this app calls.
package vn.luongvo.widget.iosswitchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch; a tap toggles it and tells the listener. */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        // This stub never reads the layout attributes, so XML options such as the starting state
        // or colours do nothing, unlike the library's view.
        super(context, attrs);
        setClickable(true);
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // This stub flips the state and redraws at once, without the library's sliding thumb
        // animation.
        this.checked = !this.checked;
        invalidate();
        if (this.onCheckedChangeListener != null) {
            this.onCheckedChangeListener.onCheckedChanged(this, this.checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        this.track.set(0, 0, getWidth(), height);
        this.paint.setColor(this.checked ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(this.track, radius, radius, this.paint);
        float thumbRadius = radius - height / 16;
        float thumbX = this.checked ? getWidth() - radius : radius;
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, thumbRadius, this.paint);
    }

    /** Told when a tap toggles the switch. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchView switchView, boolean isChecked);
    }
}
