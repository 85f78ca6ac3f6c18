/*
 * A RelativeLayout that is always square, with a side equal to the width it is given, whatever
 * height its parent offers. Children are then measured inside that square.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GridItemGroup extends RelativeLayout {
    public GridItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridItemGroup(Context context) {
        super(context);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED, so
        // an unspecified width gives a 0 by 0 group.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();

        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);

        // Both specs are now the exact width (180px wide gives 180 by 180), and the layout
        // measures its children inside that square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
