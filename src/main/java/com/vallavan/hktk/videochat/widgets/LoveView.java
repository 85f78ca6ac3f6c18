/*
 * Fills a red heart centred in the view by tracing the parametric curve x = 16 sin³t, y = 13 cos t
 * − 5 cos 2t − 2 cos 3t − cos 4t for t from 0 to 2π. The points are scaled by size pixels per unit
 * and rebuilt into path on every onDraw.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LoveView extends View {

    public Paint paint;
    public Path path;
    /**
     * Pixels per curve unit; at 5 the heart spans ±80 px horizontally, and its bottom tip (y = −17
     * at t = π) sits 85 px below the centre.
     */
    public float size = 5f;

    public LoveView(Context context) {
        super(context);
        initPaint();
    }

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {

        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);// 设置填充样式
        paint.setStrokeWidth(2f);
        path = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        int widthCenter = getMeasuredWidth() / 2;
        int heightCenter = getMeasuredHeight() / 2;

        // The start point equals the curve at t = 0 (y = 5, so 25 px above centre), so the traced
        // outline begins without a stray segment.
        path.moveTo(widthCenter, heightCenter - size * 5);
        // A 0.001 step adds about 6,284 line segments on each draw.
        for (double i = 0; i <= 2 * Math.PI; i += 0.001) {
            // 参数方程
            float x = (float) (16 * Math.sin(i) * Math.sin(i) * Math.sin(i));
            float y = (float) (13 * Math.cos(i) - 5 * Math.cos(2 * i) - 2 * Math.cos(3 * i) - Math.cos(4 * i));
            //屏幕坐标系 y 轴向下，所以 y 取负值
            path.lineTo(widthCenter - x * size, heightCenter - y * size);
        }
        canvas.drawPath(path, paint);

    }
}
