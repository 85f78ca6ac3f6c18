/*
 * Draws a 3x3 lucky-draw grid: eight border cells show prizes and the center cell is a GO button.
 * A highlight is animated around the border until it stops on a chosen prize. setData fills the
 * nine labels and starts image loads, and each onDraw recomputes cell sizes from the view size and
 * paints all nine cells. A release that follows a press on the center cell reports
 * onTouchReleased; spinToPrize then sets stopPosition and starts a background thread that steps
 * currentPosition around ringOrder, first faster and then slower. When the highlight lands on
 * stopPosition at the slowest speed, onPrizeResult is posted to the listener, and the worker and
 * UI threads share currentPosition, spinning and stopPosition throughout.
 */
package com.vallavan.hktk.videochat.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.WheelConfigResponse;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.transition.Transition;
import unnamed.AppLogger;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ImageRequest2;
import unnamed.ImageLoader2;

public class LuckyDrawView extends View {

    public int margin;
    public int cellWidth;
    public int cellHeight;
    public int viewHeight;
    public int viewWidth;
    public int spacing;

    public Paint cellPaint;
    public Paint textPaint;
    public Paint highlightPaint;

    /**
     * Grid indices (row*3+col) of the border cells in clockwise order from the top-left;
     * currentPosition indexes into this array, while stopPosition, labels and cellBitmaps use grid
     * indices directly. Example: currentPosition 3 highlights grid cell 5, the right-middle cell.
     */
    public int[] ringOrder = new int[]{0, 1, 2, 5, 8, 7, 6, 3};

    //中心cell 点击范围   中间的cell
    public RectF centerRect;
    public String centerText = "GO";
    /**
     * Set to 0.8 when the center cell is pressed and animated back to 1.0 by startScaleAnimation.
     */
    public float cellScale = 1.0f;

    //当前转动到的位置
    public int currentPosition = -1;
    //最后应该停的位置
    public int stopPosition = -1;

    //旋转圈数
    public int spinCount = 0;

    public List<WheelConfigResponse.Prize> prizes;
    /**
     * Nine labels in grid order, with centerText in the center slot; drawCell splits each one on
     * newline characters.
     */
    public List<String> labels = new ArrayList<>(9);
    public int gridHeight;
    public int gridWidth;
    public boolean spinning = false;
    public boolean decelerating = false;
    public int stepCount = 0;
    /**
     * Milliseconds the spin thread sleeps before its next step, kept between 80 and 150 by
     * getInterruptTime; a spin may only stop once this is back at 150.
     */
    public int sleepDelay = 150;
    public int resultDelay = 80;
    public boolean pressed = false;

    //异步加载
    public Bitmap[] cellBitmaps = new Bitmap[9];

    public LuckyDrawView(Context context) {
        this(context, null);
    }

    public LuckyDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gap around and between cells; onDraw removes four of these from each dimension before
        // splitting it into three cells.
        spacing = dpToPx(6);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Style.FILL);
        highlightPaint.setStrokeCap(Cap.ROUND);
        highlightPaint.setStrokeJoin(Join.ROUND);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setDither(true);
        highlightPaint.setColor(0xFFFF356B);

        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Style.FILL);
        cellPaint.setColor(Color.WHITE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(spToPx(context, 12));
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);

        // A press that starts on the center cell while no spin runs sets cellScale to 0.8 and arms
        // pressed, and only a release after such a press calls onTouchReleased, so endListener has
        // to be set before the user can tap. centerRect stays null until the first draw, so
        // earlier touches are ignored.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = false;
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (centerRect != null
                            && centerRect.contains(x, y) && !spinning) {
                        if (cellScale != 0.8f) {
                            cellScale = 0.8f;
                            invalidate();
                        }
                        pressed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressed) {
                        endListener.onTouchReleased();
                    }
                    pressed = false;
                    break;
            }
            // Returning true for every event keeps the gesture coming to this listener, so the
            // ACTION_UP that follows a press arrives.
            return true;
        });
    }

    /**
     * Animates cellScale from 0.8 back to 1.0 over 300 ms, invalidating on each frame; spinToPrize
     * calls it after a press has set the value to 0.8.
     */
    public final void startScaleAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cellScale = (Float) animation.getAnimatedValue();
                LuckyDrawView.this.invalidate();
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Converts the matching prize's list position to a grid index by skipping the center:
     * positions 0-3 map to cells 0-3 and 4-7 to cells 5-8, so the prize at position 5 stops on
     * cell 6. stopPosition has to be set before startSpin because the spin thread compares against
     * it. Returns false without spinning when no prizes are set; if no id matches, stopPosition
     * keeps its previous value.
     */
    public boolean spinToPrize(int prizeId) {
        if (this.prizes != null) {
            for (int i = 0; i < prizes.size(); i++) {
                if (prizes.get(i).getId() == prizeId) {
                    if (i < 4) {
                        stopPosition = i;
                        break;
                    } else {
                        stopPosition = i + 1;
                        break;
                    }
                }
            }

            resultDelay = 150;
            startScaleAnimation();
            startSpin();
            return true;
        }
        return false;
    }

    /**
     * 绘制九宫格背景Cell
     */
    public final void drawCell(Canvas canvas, int index) {
        RectF rect = new RectF();
        Rect bounds = new Rect();
        // Each cell sits at spacing + column*(cellWidth+spacing) horizontally and the same with
        // rows vertically; index 7 is column 1, row 2.
        int left = spacing;
        int top = spacing;
        left += (index % 3) * (cellWidth + spacing);
        top += (index / 3) * (cellHeight + spacing);

        rect.set(left, top, left + cellWidth, top + cellHeight);
        // The center cell paints the button image and centerText at 24 sp and records its bounds
        // in centerRect for touch hit tests; textPaint is shared, so each branch resets its size
        // and color.
        if (index == 4) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_vip_lucky_center);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, cellWidth, cellHeight, false), rect.left, rect.top, null);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(spToPx(getContext(), 24));
            centerRect = new RectF(rect);
            canvas.drawText(centerText, rect.centerX() - textPaint.measureText(centerText) / 2, rect.centerY() + getBaselineOffset(textPaint), textPaint);
        } else {
            textPaint.setTextSize(spToPx(getContext(), 12));
            textPaint.setColor(0xFF8C8C8C);
            // A border cell gets the selected background when it is the ring cell that
            // currentPosition points to.
            if (currentPosition != -1 && index == ringOrder[currentPosition]) {
                AppLogger.debug("TAG", "draw currentPosition=" + currentPosition + " i=" + index);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_vip_lucky_select);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, cellWidth, cellHeight, false), rect.left, rect.top, null);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_vip_lucky_normal);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, cellWidth, cellHeight, false), rect.left, rect.top, null);
            }

            // The prize image is scaled to half the cell width and a third of its height, centered
            // horizontally (centerX minus a quarter cell width) and 10 dp below the cell top.
            int bw = cellWidth / 2;
            int bh = cellHeight / 3;
            float x = rect.centerX() - cellWidth / 4;
            float y = rect.top + dpToPx(10);

            if (cellBitmaps[index] != null) {
                canvas.drawBitmap(Bitmap.createScaledBitmap(cellBitmaps[index], bw, bh, false), x, y, null);
            }
            // A single-line label is pushed 8 dp lower, and each line advances y by its measured
            // height plus 5 dp.
            String[] split = labels.get(index).split("\\n");
            y = y + bh + dpToPx(15);
            for (int i = 0; i < split.length; i++) {
                if (split.length == 1) {
                    y += dpToPx(8);
                }
                canvas.drawText(split[i], rect.centerX() - textPaint.measureText(split[i]) / 2, y, textPaint);
                textPaint.getTextBounds(split[i], 0, split[i].length(), bounds);
                y += bounds.height() + dpToPx(5);
            }
        }
    }

    /**
     * Fetches the image as a bitmap and, once it is ready, stores it at the given grid index and
     * redraws; until then drawCell paints that cell without an image.
     */
    public final void loadCellImage(String imageUrl, int index) {
        ImageLoader2.getInstance().load(getContext(), new ImageRequest2.Builder()
                .setSource(imageUrl)
                .setMaxWidth(cellHeight)
                .setRotation(cellWidth)
                .setAsBitmap()
                .setBitmapTarget(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        cellBitmaps[index] = resource;
                        LuckyDrawView.this.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                })
                .setDiskCacheMode(2)
                .build());

    }

    /**
     * Returns the distance from a vertical center down to the baseline, half the text height minus
     * the descent. Example: ascent -20 and descent 5 give 25/2 - 5 = 7.5.
     */
    public final float getBaselineOffset(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return Math.abs(fm.descent - fm.ascent) / 2 - fm.descent;
    }

    /**
     * Uses the system display density and adds 0.5 before truncating to round; 6 dp at density
     * 2.75 gives 16.5 + 0.5, truncated to 17 px.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same rounding, but scaledDensity makes the result follow the user's font size setting.
     */
    public static int spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * Clears the lap count and puts the highlight on ring position 0, then runs spinRunnable on a
     * new thread; without prizes nothing starts.
     */
    public final void startSpin() {
        if (prizes == null) {
            return;
        }
        spinCount = 0;
        currentPosition = 0;
        new Thread(spinRunnable).start();
    }


    /**
     * Each step sleeps, advances currentPosition one ring cell, and posts the invalidate to the UI
     * thread because invalidate has to run there. Wrapping from 7 back to 0 counts a lap; after
     * the seventh lap decelerating is set, and the spin ends at the first step where the delay is
     * back at 150 ms and the current ring cell equals stopPosition.
     */
    public Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            spinning = true;
            decelerating = false;
            sleepDelay = 150;
            while (spinning) {
                try {
                    Thread.sleep(getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If spinning was cleared during the sleep, exit without moving the highlight.
                if (!spinning) return;
                int next = currentPosition + 1;
                if (next >= 8) {
                    next = 0;
                    spinCount += 1;
                }
                currentPosition = next;
                AppLogger.debug("TAG", "run currentPosition=" + currentPosition + " stopPosition=" + stopPosition);
                if (spinCount > 6) {
                    decelerating = true;
                }
                if (decelerating && sleepDelay == 150 && ringOrder[currentPosition] == stopPosition) {
                    spinning = false;
                    //发起结果
                    LuckyDrawView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (endListener != null) {
                                endListener.onPrizeResult(stopPosition, labels.get(stopPosition));
                            }
                        }
                    }, 200);

                }
                // Also posted on the final step, so the stopping cell is drawn highlighted before
                // the loop ends.
                LuckyDrawView.this.post(() -> redraw());
            }
        }

        private void redraw() {
            LuckyDrawView.this.invalidate();
        }
    };

    /**
     * While accelerating, the first seven steps stay at 150 ms, then each step drops 10 ms to a
     * floor of 80 (step 8 is 140, step 14 reaches 80). While decelerating, each step adds 10 ms up
     * to 150, so from 80 it takes seven steps to get back. stepCount accumulates across spins,
     * since startSpin does not reset it.
     */
    private long getInterruptTime() {
        stepCount = stepCount + 1;
        if (decelerating) {
            sleepDelay += 10;
            if (sleepDelay > 150) {
                sleepDelay = 150;
            }

        } else {
            if (stepCount / ringOrder.length > 0)
                sleepDelay -= 10;
            if (sleepDelay < 80) {
                sleepDelay = 80;
            }
        }
        return sleepDelay;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        margin = viewWidth / 40;

        // Example: width 300 px with 18 px spacing leaves 228, so cells are 76 px wide at x = 18,
        // 112 and 206. Cells are drawn only after setData has set prizes.
        gridWidth = viewWidth - spacing * 4;
        gridHeight = viewHeight - spacing * 4;
        cellWidth = gridWidth / 3;
        cellHeight = gridHeight / 3;
        if (prizes != null) {
            drawCells(canvas);
        }

    }

    public final void drawCells(Canvas canvas) {
        for (int i = 0; i < 9; i++) {
            drawCell(canvas, i);
        }
    }

    /**
     * The slot at prizes.size()/2 gets centerText, earlier slots take the prize at the same index
     * and later slots the prize one index back. With eight prizes the center is slot 4 and slot 8
     * takes prize 7, matching spinToPrize's mapping. data must not be null, and each non-center
     * slot also starts an image load.
     */
    public void setData(List<WheelConfigResponse.Prize> data) {
        labels.clear();
        this.prizes = data;
        for (int i = 0; i < 9; i++) {
            if (i == prizes.size() / 2) {
                labels.add(centerText);
                continue;
            }

            if (i < prizes.size() / 2) {
                labels.add(data.get(i).prize);
                loadCellImage(data.get(i).imageUrl, i);
            } else {
                labels.add(data.get(i - 1).prize);
                loadCellImage(data.get(i - 1).imageUrl, i);
            }
        }
    }

    public OnLuckAnimationEndListener endListener;

    public void setLuckAnimationEndListener(OnLuckAnimationEndListener listener) {
        endListener = listener;
    }

    /**
     * onPrizeResult receives the grid index and label where the spin stopped; onTouchReleased
     * fires when a press on the center cell is released.
     */
    public interface OnLuckAnimationEndListener {
        void onPrizeResult(int position, String name);

        void onTouchReleased();
    }
}
