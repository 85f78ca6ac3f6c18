/*
 * Paints a square lucky-draw frame: an outer and an inner rounded rectangle, a dot at each corner,
 * and a row of small green and red dots along every edge, with any LuckyDrawView child fitted
 * inside the border. onMeasure makes the view square, and onLayout sets the child's bounds. onDraw
 * stores width and height in fields before drawCorners reads them. flashState picks the dot
 * colors, and flashTask flips it every 300 ms from startFlashing until stopFlashing removes it.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallavan.hktk.videochat.R;

public class LuckyDrawLayout extends RelativeLayout {
    public Paint paint;
    public RectF bounds;
    /**
     * inset is the border thickness in pixels (22dp). width and height are refreshed on each
     * onDraw, and cornerRadius is derived from width.
     */
    public int inset, cornerRadius, width, height;
    public Bitmap greenBitmap, redBitmap;
    /**
     * Taken from greenBitmap only, so red dots are sized from the green bitmap's dimensions as
     * well.
     */
    public int bitmapWidth, bitmapHeight;
    /**
     * One rectangle is reused for every edge dot in onDraw, so its value only holds until the next
     * set call.
     */
    public RectF destRect;
    /**
     * When true, the corner dots are green and odd-indexed edge dots are green. When false, both
     * swap.
     */
    public boolean flashState;
    /**
     * Number of dot positions per edge. It also divides the inner width into equal slices.
     */
    public int itemCount;
    public Runnable flashTask;

    public LuckyDrawLayout(Context context) {
        this(context, null);
    }

    public LuckyDrawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new RectF();
        inset = dpToPx(22);
        flashState = true;
        itemCount = 6;
        // Each run toggles the colors, redraws, and schedules itself again 300 ms later, so the
        // cycle continues until the callback is removed.
        flashTask = new Runnable() {
            @Override
            public void run() {
                flashState = !flashState;

                invalidate();

                postDelayed(flashTask, 300);
            }
        };

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setColor(0xffff356b);
        greenBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_small_green);
        redBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_small_red);
        // Read once here; the bitmaps are not re-decoded when the view changes size.
        bitmapWidth = greenBitmap.getWidth();
        bitmapHeight = greenBitmap.getHeight();

        destRect = new RectF();

        // A ViewGroup skips onDraw by default, and without this the frame and dots would never be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * Places one dot at each corner, centered on the middle of the border (inset/2) and pushed 10
     * px toward the view's center. For example, with inset 44 and a 16 px bitmap, the top-left dot
     * spans 24 to 40 on both axes.
     */
    public final void drawCorners(Canvas canvas) {
        Bitmap bitmap = flashState ? greenBitmap : redBitmap;

        //绘制四个角
        {
            //左上
            RectF destRect = new RectF(inset / 2 - bitmapWidth / 2 + 10,
                    inset / 2 - bitmapHeight / 2 + 10,
                    inset / 2 + bitmapWidth / 2 + 10,
                    inset / 2 + bitmapHeight / 2 + 10);
            canvas.drawBitmap(bitmap, null, destRect, null);

            //右上
            destRect = new RectF(width - inset / 2 - bitmapWidth / 2 - 10,
                    inset / 2 - bitmapHeight / 2 + 10, width - (inset / 2 - bitmapWidth / 2) - 10,
                    inset / 2 + bitmapHeight / 2 + 10);
            canvas.drawBitmap(bitmap, null, destRect, null);

            //左下
            destRect = new RectF(inset / 2 - bitmapWidth / 2 + 10,
                    height - (inset / 2 + bitmapHeight / 2) - 10,
                    inset / 2 + bitmapWidth / 2 + 10,
                    height - (inset / 2 - bitmapHeight / 2) - 10);
            canvas.drawBitmap(bitmap, null, destRect,
                    null);

            //右下
            destRect = new RectF(width - (inset / 2.0f + bitmapWidth / 2.0f) - 10,
                    height - (inset / 2 + bitmapHeight / 2) - 10,
                    width - (inset / 2 - bitmapWidth / 2) - 10,
                    height - (inset / 2 - bitmapHeight / 2) - 10);
            canvas.drawBitmap(bitmap, null, destRect,
                    null);
        }
    }

    /**
     * Edge dots alternate by index parity, and the parity flips with flashState, so every edge dot
     * changes color on each tick.
     */
    public final boolean isActive(int index) {
        if (flashState) {
            return index % 2 != 0;
        } else {
            return index % 2 == 0;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only LuckyDrawView children are re-laid to fill the area inside the border. Other
        // children keep RelativeLayout's placement.
        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LuckyDrawView) {
                child.layout(inset, inset, getWidth() - inset, getHeight() - inset);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both spec sizes are used regardless of mode. For example, 1080 by 1500 yields a 1080 by
        // 1080 view.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        // For example, a width of 1080 gives a corner radius of 27.
        cornerRadius = width / 40;

        bounds.set(0, 0, width, height);
        paint.setColor(0xffff5f43);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // The inner rectangle is drawn over the outer one, so the outer color shows only as an
        // inset-wide border.
        bounds.set(inset, inset, width - inset, height - inset);
        paint.setColor(0xffce0037);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // Drawn after both rectangles so the corner dots sit on top of the frame.
        drawCorners(canvas);

        // Integer division: with width 1080 and inset 44, the slice is (1080-88)/6 = 165.
        int slice = (width - inset * 2) / itemCount;

        //画圆点
        for (int i = 0; i < itemCount; i++) {
            if (isActive(i)) {
                //上
                destRect.set(inset * 2 + i * slice - bitmapWidth / 2,
                        inset / 2 - bitmapHeight / 2,
                        inset * 2 + i * slice + bitmapWidth / 2,
                        inset / 2 + bitmapHeight / 2);
                canvas.drawBitmap(greenBitmap, null, destRect, null);

                destRect.set(inset * 2 + i * slice - bitmapWidth / 2,
                        height - (inset / 2 + bitmapHeight / 2),
                        inset * 2 + i * slice + bitmapWidth / 2,
                        height - (inset / 2 - bitmapHeight / 2));
                canvas.drawBitmap(greenBitmap, null, destRect, null);

                //左
                destRect.set(inset / 2 - bitmapWidth / 2,
                        inset * 2 + i * slice - bitmapHeight / 2,
                        inset / 2 + bitmapWidth / 2,
                        inset * 2 + i * slice + bitmapHeight / 2);
                canvas.drawBitmap(greenBitmap, null, destRect, null);

                //右
                destRect.set(width - (inset / 2 + bitmapWidth / 2),
                        inset * 2 + i * slice - bitmapHeight / 2,
                        width - (inset / 2 - bitmapWidth / 2),
                        inset * 2 + i * slice + bitmapHeight / 2);
                canvas.drawBitmap(greenBitmap, null, destRect, null);
            } else {
                //上
                destRect.set(inset * 2 + i * slice - bitmapWidth / 2,
                        inset / 2 - bitmapWidth / 2,
                        inset * 2 + i * slice + bitmapWidth / 2,
                        inset / 2 + bitmapWidth / 2);
                canvas.drawBitmap(redBitmap, null, destRect, null);

                destRect.set(inset * 2 + i * slice - bitmapWidth / 2,
                        height - (inset / 2 + bitmapWidth / 2),
                        inset * 2 + i * slice + bitmapWidth / 2,
                        height - (inset / 2 - bitmapWidth / 2));
                canvas.drawBitmap(redBitmap, null, destRect, null);

                //左
                destRect.set(inset / 2 - bitmapWidth / 2,
                        inset * 2 + i * slice - bitmapWidth / 2,
                        inset / 2 + bitmapWidth / 2,
                        inset * 2 + i * slice + bitmapWidth / 2);
                canvas.drawBitmap(redBitmap, null, destRect, null);

                //右
                destRect.set(width - (inset / 2 + bitmapWidth / 2),
                        inset * 2 + i * slice - bitmapWidth / 2,
                        width - (inset / 2 - bitmapWidth / 2),
                        inset * 2 + i * slice + bitmapWidth / 2);
                canvas.drawBitmap(redBitmap, null, destRect, null);
            }
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display density and rounds by adding 0.5 before truncating. For example,
        // 22dp at density 2.75 gives 60.5 + 0.5 = 61.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void stopFlashing() {
        // getHandler is null while the view is detached, so this must be called when the view is
        // attached.
        getHandler().removeCallbacks(flashTask);
    }

    public void startFlashing() {
        // The first toggle happens 300 ms after this call, and flashTask then keeps reposting
        // itself.
        postDelayed(flashTask, 300);
    }
}
