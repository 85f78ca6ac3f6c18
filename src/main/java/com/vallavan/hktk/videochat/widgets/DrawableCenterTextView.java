/*
 * A TextView that shifts its canvas before normal drawing so that the text and its compound
 * drawable are centered as one block. Only the first drawable found in the order left, top, right
 * is used; a bottom drawable causes no shift.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DeviceIdHelper;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onDraw(Canvas canvas) {
        Drawable[] draws = getCompoundDrawables();
        //根据图片的位置调整偏移
        if (draws != null) {
            //如果drawleft不等于null，左边距偏移计算(text加上drawableleft 加上 中间距离)/2
            if (draws[0] != null) {
                // Centers horizontally: width 300, text 100, drawable 24 and padding 8 give a 132
                // block, so the canvas moves (300 - 132) / 2 = 84.
                float textWidth = getPaint().measureText(getText().toString());
                float drawPadding = getCompoundDrawablePadding();
                float drawWidth = draws[0].getIntrinsicWidth();
                float bodyWidth = textWidth + drawWidth + drawPadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
            //如果drawTop不等于null，上边距偏移计算(text高度 加上drawableTop 加上 中间距离)/2
            else if (draws[1] != null) {
                // The text height comes from its measured bounds, written into the reused
                // textBounds field.
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), textBounds);

                float textHeight = textBounds.height();
                float drawPadding = getCompoundDrawablePadding();
                float drawHeight = draws[1].getIntrinsicHeight();
                float bodyHeight = textHeight + drawHeight + drawPadding;

                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            }
            //如果drawRight不等于null，左边距偏移计算(text加上drawableRight 加上 中间距离)/2
            else if (draws[2] != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawPadding = getCompoundDrawablePadding();
                float drawWidth = draws[2].getIntrinsicWidth();
                float bodyWidth = textWidth + drawWidth + drawPadding;

                // When DeviceIdHelper.isRtl() is true, the same offset is applied in the negative
                // direction.
                canvas.translate(DeviceIdHelper.isRtl() ? -(getWidth() - bodyWidth) / 2 : (getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Reused on each draw so onDraw does not allocate a new Rect.
     */
    public final Rect textBounds = new Rect();
}
