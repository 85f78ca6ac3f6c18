/*
 * Holds the style every TableColumn reads and routes taps to the columns. Columns reach the style
 * through TableLayoutHolder, whose getTableLayout returns this view. FreeScrollView passes a tap
 * position to performClickAt, which finds the column by x and lets that column pick the cell by y.
 */
package com.vallavan.hktk.videochat.widgets.tableLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A table laid out as a row of TableColumn children. It holds the look shared by its columns
 * and passes taps (from FreeScrollView) to the column under them.
 */
public class TableLayout extends LinearLayout implements TableColumn.TableLayoutHolder {
    /** Height of every row, in pixels. */
    public int tableRowHeight;
    /** Padding left and right of each cell text, in pixels. */
    public int tableColumnPadding;
    /** Text size of the cells, in pixels. */
    public float tableTextSize;
    /** 0 centres, 1 centres vertically only, 2 aligns right (see TableColumn.gravityFor). */
    public int tableTextGravity;
    public int tableTextColor = Color.BLACK;
    public int tableTextColorSelected = Color.WHITE;
    public int backgroundColorSelected = Color.GRAY;

    public TableLayout(Context context) {
        this(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Sizes are turned into pixels once, here, using the display density. At density 2.0 a row
        // is 72 px and the padding is 20 px; at density 2.625 the int cast cuts 94.5 down to 94.
        this.tableRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics());
        this.tableColumnPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // The text size is given in sp, so it also follows the user's font scale, and it keeps its
        // fraction because it stays a float.
        this.tableTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    @Override
    public TableLayout getTableLayout() {
        return this;
    }

    /**
     * Handles a tap at (x, y) in this view's coordinates: the column under x toggles the cell
     * under y. A tap outside every column does nothing.
     */
    public void performClickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child's left and right are already in this view's coordinates, so x is compared
            // directly, while y is shifted to the column's own top. The range is half-open, so a
            // tap exactly on a shared edge goes to the column on the right.
            if (child instanceof TableColumn && x >= child.getLeft() && x < child.getRight()) {
                ((TableColumn) child).toggleSelectionAt(y - child.getTop());
                return;
            }
        }
    }

    public int getTableRowHeight() {
        return this.tableRowHeight;
    }

    public int getTableColumnPadding() {
        return this.tableColumnPadding;
    }

    public float getTableTextSize() {
        return this.tableTextSize;
    }

    public int getTableTextGravity() {
        return this.tableTextGravity;
    }

    public int getTableTextColor() {
        return this.tableTextColor;
    }

    public int getTableTextColorSelected() {
        return this.tableTextColorSelected;
    }

    public int getBackgroundColorSelected() {
        return this.backgroundColorSelected;
    }
}
