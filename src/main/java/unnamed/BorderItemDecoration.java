/*
 * Draws solid borders around RecyclerView items, and a subclass picks the sides for each layout
 * position. getItemOffsets reserves borderWidth pixels on each chosen side. onDraw paints a strip
 * of that width just outside the item's margins on the same sides. Both methods read
 * getBorderSides with the same index order: left, top, right, bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BorderItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Anti-aliased fill paint in the constructor's color, shared by all four draw methods.
     */
    public Paint borderPaint;

    public int borderWidth;

    public BorderItemDecoration(Context context, float widthDp, @ColorInt int color) {
        // Converts dp to pixels with the display density and truncates the result: 1.5dp at
        // density 2.0 gives 3px, while 0.5dp at density 1.0 gives 0, so no border or offset
        // appears.
        this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics());
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.FILL);
    }

    //returns which sides of the item at the given layout position get a border:
    //left, top, right, bottom
    public abstract boolean[] getBorderSides(int position);

    /**
     * Vertical strip that ends at the left margin edge and reaches borderWidth past the top and
     * bottom margins, so it meets the top and bottom strips at the corners; with left 100,
     * leftMargin 8 and width 3 it spans x from 89 to 92.
     */
    public final void drawLeftBorder(View view, Canvas canvas, RecyclerView parent) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int topBorderTop;
        final int topBorderBottom;
        final int rightBorderLeft;
        final int rightBorderRight;
        topBorderTop = view.getTop() - params.topMargin - borderWidth;
        topBorderBottom = view.getBottom() + params.bottomMargin + borderWidth;
        rightBorderRight = view.getLeft() - params.leftMargin;
        rightBorderLeft = rightBorderRight - borderWidth;
        canvas.drawRect(rightBorderLeft, topBorderTop, rightBorderRight, topBorderBottom, borderPaint);
    }

    /**
     * Horizontal strip that starts at the bottom margin edge and is widened by borderWidth at both
     * ends to fill the corners.
     */
    public final void drawBottomBorder(View view, Canvas canvas, RecyclerView parent) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int topBorderTop;
        final int topBorderBottom;
        final int rightBorderLeft;
        final int rightBorderRight;


        rightBorderLeft = view.getLeft() - params.leftMargin - borderWidth;
        rightBorderRight = view.getRight() + params.rightMargin + borderWidth;
        topBorderTop = view.getBottom() + params.bottomMargin;
        topBorderBottom = topBorderTop + borderWidth;
        canvas.drawRect(rightBorderLeft, topBorderTop, rightBorderRight, topBorderBottom, borderPaint);
    }

    /**
     * Mirror of the left strip: it starts at the right margin edge and extends outward by
     * borderWidth.
     */
    public final void drawRightBorder(View view, Canvas canvas, RecyclerView parent) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int topBorderTop;
        final int topBorderBottom;
        final int rightBorderLeft;
        final int rightBorderRight;
        topBorderTop = view.getTop() - params.topMargin - borderWidth;
        topBorderBottom = view.getBottom() + params.bottomMargin + borderWidth;

        rightBorderLeft = view.getRight() + params.rightMargin;
        rightBorderRight = rightBorderLeft + borderWidth;
        canvas.drawRect(rightBorderLeft, topBorderTop, rightBorderRight, topBorderBottom, borderPaint);


    }

    /**
     * Mirror of the bottom strip, ending at the top margin edge.
     */
    public final void drawTopBorder(View view, Canvas canvas, RecyclerView parent) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int topBorderTop;
        final int topBorderBottom;
        final int rightBorderLeft;
        final int rightBorderRight;

        rightBorderLeft = view.getLeft() - params.leftMargin - borderWidth;
        rightBorderRight = view.getRight() + params.rightMargin + borderWidth;
        topBorderBottom = view.getTop() - params.topMargin;
        topBorderTop = topBorderBottom - borderWidth;
        canvas.drawRect(rightBorderLeft, topBorderTop, rightBorderRight, topBorderBottom, borderPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //check the borders need to draw
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        // The returned array must hold at least four entries; a shorter one throws
        // ArrayIndexOutOfBoundsException here and in onDraw.
        boolean[] sides = getBorderSides(position);

        //computer the offset which need to drawing
        int topOffset, rightOffset, leftOffset, bottomOffset;
        topOffset = sides[1] ? borderWidth : 0;
        rightOffset = sides[2] ? borderWidth : 0;
        leftOffset = sides[0] ? borderWidth : 0;
        bottomOffset = sides[3] ? borderWidth : 0;
        // These offsets make room outside the item for the strips painted in onDraw; a side marked
        // true with no offset would be painted where a neighbouring item can cover it.
        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the currently attached children are visited, and ItemDecoration.onDraw runs before
        // the items themselves are drawn, so the strips sit beneath them.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //check the borders need to draw
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            boolean[] sides = getBorderSides(position);

            if (sides[0]) {// need to draw left border
                drawLeftBorder(child, canvas, parent);
            }

            if (sides[1]) {// need to draw top border
                drawTopBorder(child, canvas, parent);
            }

            if (sides[2]) {// need to draw right border
                drawRightBorder(child, canvas, parent);
            }

            if (sides[3]) {// need to draw bottom border
                drawBottomBorder(child, canvas, parent);
            }
        }
    }
}
