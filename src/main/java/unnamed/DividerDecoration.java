/*
 * Reserves space under each row in getItemOffsets and paints a rectangle into that space in
 * onDraw. Both ask isLast, so the last row gets neither an offset nor a line. Both use the same
 * height field, so each line exactly fills the reserved gap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given color and height (px) below every row of a vertical list but the last,
 * inset from the left and right by the given paddings (px).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;

    public DividerDecoration(@ColorInt int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(@ColorInt int color, int height, int paddingLeft, int paddingRight) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /**
     * A row counts as last when there is no adapter or the view has no adapter position, so such
     * rows get no divider. With 5 items, position 4 is last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent)) {
            outRect.bottom = this.height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + this.paddingLeft;
        // left and right combine the list's own padding with the extra insets. Width 1080, list
        // paddings 0 and insets 16 and 16 give a line from 16 to 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - this.paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Every child of a RecyclerView carries RecyclerView.LayoutParams, so this cast holds.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the bottom margin, in the gap that getItemOffsets reserved.
            // getBottom excludes translation, so lines stay put while rows are animated.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + this.height, this.paint);
        }
    }
}
