/*
 * Builds one table column as a vertical stack of TextViews, one per cell string, with all cells
 * sized to the widest text plus padding and to the table's row height. Styling values come from
 * the TableLayout supplied by TableLayoutHolder, both when cells are built and when a selection is
 * toggled. toggleSelectionAt maps a y position to a cell and flips its selected state and colours,
 * skipping the first row. onMeasure reports the same computed width and total height in place of
 * the normal measurement.
 */
package com.vallavan.hktk.videochat.widgets.tableLayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextMeasureUtil;

public class TableColumn extends LinearLayout{
    public TableLayoutHolder tableLayoutHolder;
    public String[] cellTexts;
    public float maxTextWidth;

    public TableColumn(Context context, String[] cellTexts, TableLayoutHolder tableLayoutHolder) {
        super(context);

        this.cellTexts = cellTexts;
        this.tableLayoutHolder = tableLayoutHolder;

        // The fields must be assigned before init, because buildCells reads cellTexts and the
        // holder.
        init();
    }

    public void toggleSelectionAt(float y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) this.getChildAt(i);
            // The first cell whose bottom reaches y is the hit one: with 40 px rows and y 90, the
            // bottoms 40, 80 and 120 select index 2.
            if (textView.getBottom() >= y) {
                //在这个区域，判断是否时控制行
                if (i == 0) {
                    //点击的第一行控制行，不做响应
                    return;
                }
                textView.setSelected(!textView.isSelected());
                textView.setBackgroundColor(textView.isSelected() ? tableLayoutHolder.getTableLayout().getBackgroundColorSelected() : Color.TRANSPARENT);
                textView.setTextColor(textView.isSelected() ? tableLayoutHolder.getTableLayout().getTableTextColorSelected() : tableLayoutHolder.getTableLayout().getTableTextColor());
                break;
            }
        }
    }

    public final void init() {
        Log.i("TableColumn", "init");

        this.setOrientation(LinearLayout.VERTICAL);

        buildCells();
    }

    public final void buildCells() {
        int cellPadding = tableLayoutHolder.getTableLayout().getTableColumnPadding();
        maxTextWidth = 0;

        List<TextView> cellList = new ArrayList<TextView>();

        for (String cellText : cellTexts) {
            // Null or empty strings become "" so measuring and setText always get text.
            if (TextUtils.isEmpty(cellText)) {
                cellText = "";
            }
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tableLayoutHolder.getTableLayout().getTableTextSize());
            textView.setTextColor(tableLayoutHolder.getTableLayout().getTableTextColor());
            // Measured after the text size is set, so the width reflects the final size; the
            // running maximum sets the width of every cell.
            maxTextWidth = Math.max(maxTextWidth, TextMeasureUtil.measureTextWidth(textView, cellText));
            textView.setGravity(gravityFor(tableLayoutHolder.getTableLayout().getTableTextGravity()));
            textView.setPadding(cellPadding, 0, cellPadding, 0);
            textView.setText(cellText);

            cellList.add(textView);
        }

        // With padding 8 and a widest text of 60 px, each cell is 76 px wide.
        int cellWidth = (int) (cellPadding * 2 + maxTextWidth);
        // One LayoutParams instance is shared by all cells, so they all get the same width and
        // height.
        LinearLayout.LayoutParams cellLayoutParams = new LayoutParams(
                cellWidth,
                tableLayoutHolder.getTableLayout().getTableRowHeight());

        for (TextView cell : cellList) {
            this.addView(cell, cellLayoutParams);
        }
    }

    public final int gravityFor(int textGravity1) {
        int textGravity = Gravity.CENTER;
        switch (textGravity1) {
            // Value 1 sets only vertical centring with no horizontal flag, 2 aligns right, and any
            // other value centres both ways.
            case 1:
                textGravity = Gravity.CENTER_VERTICAL;
                break;
            case 2:
                textGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        return textGravity;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the measured size with the width used for the cells and row height times cell
        // count: 5 cells at 40 px give 200.
        int width = (int) (tableLayoutHolder.getTableLayout().getTableColumnPadding() * 2 + maxTextWidth);
        int height = tableLayoutHolder.getTableLayout().getTableRowHeight() * this.getChildCount();
        setMeasuredDimension(width, height);
    }

    public interface TableLayoutHolder {
        TableLayout getTableLayout();
    }
}
