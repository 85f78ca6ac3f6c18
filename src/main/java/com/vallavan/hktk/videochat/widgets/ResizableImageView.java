/*
 * Image view whose height follows its drawable's aspect ratio at whatever width the parent offers.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();
        if (d != null) {
            // 按图片宽高比计算高度
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            // Rounds up and ignores the height spec: a width of 1080 px with a 400 by 300 drawable
            // gives 810 px.
            int h = (int) Math.ceil((float) w * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

            this.setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
