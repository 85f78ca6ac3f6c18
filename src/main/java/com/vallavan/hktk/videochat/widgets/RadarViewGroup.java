/*
 * Lays out a radar-style screen: a circular background, a sweep image and a center avatar stay
 * centered, while avatar views built from a list of image sources sit on a ring around them. The
 * three fixed children come from the inflated layout and are found by id in onAttachedToWindow,
 * which then fires the ready listener so callers can set the center image and data. setData picks
 * distinct angles at random from a fixed table, inflates one head per source and requests a
 * layout. onLayout then turns each head's angle and proportion into a center point, measured from
 * the sweep image's size.
 */
package com.vallavan.hktk.videochat.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.hktk.videochat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public class RadarViewGroup extends ViewGroup {
    public ImageView circleBgView;
    public ImageView sweepView;
    public RadarImageView centerHeadView;
    public ValueAnimator animator;
    /**
     * Last list passed to setData; each entry is the image source for the head at the same index.
     */
    public List<String> data;
    public boolean centerImageSet = false;
    public OnViewReadyListener readyListener;
    /**
     * Candidate angles in degrees for placing heads; each head takes a distinct entry, so at most
     * eleven heads can be placed.
     */
    public int[] angles = {30, 300, 60, 180, 120, 150, 270, 90, 210, 240, 330};
    public Set<Float> progressValues = new HashSet<>();
    public int second = 0;
    /**
     * Heads added by setData, tracked so clearHeadViews removes only them and leaves the fixed
     * children in place.
     */
    public List<RadarImageView> radarHeads = new ArrayList<>();

    public RadarViewGroup(Context context) {
        this(context, null);
    }

    public RadarViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnViewReadyListener(OnViewReadyListener l) {
        this.readyListener = l;
    }

    /**
     * The fixed children are looked up here, so onLayout and setCenterImage need the view to be
     * attached first; the listener runs after the lookup so it can use them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        circleBgView = (ImageView) findViewById(R.id.radar_circle_bg);
        sweepView = (ImageView) findViewById(R.id.radar_sweep);
        centerHeadView = (RadarImageView) findViewById(R.id.radar_center_head);
        if (readyListener != null) {
            readyListener.onViewReady();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }


    /**
     * All three fixed views are used here without null checks, so the layout must contain children
     * with these three ids.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        /*
         * 设置圆形背景
         * 使用measuredWidth和measuredHeight 要注意这两个值不一定等于真实宽高
         * */
        circleBgView.layout(getWidth() / 2 - circleBgView.getMeasuredWidth() / 2, getHeight() / 2 - circleBgView.getMeasuredHeight() / 2,
                getWidth() / 2 + circleBgView.getMeasuredWidth() / 2, getHeight() / 2 + circleBgView.getMeasuredHeight() / 2);

        sweepView.layout(getWidth() / 2 - sweepView.getMeasuredWidth() / 2, getHeight() / 2 - sweepView.getMeasuredHeight() / 2,
                getWidth() / 2 + sweepView.getMeasuredWidth() / 2, getHeight() / 2 + sweepView.getMeasuredHeight() / 2);


        centerHeadView.layout(getWidth() / 2 - centerHeadView.getMeasuredWidth() / 2, getHeight() / 2 - centerHeadView.getMeasuredHeight() / 2,
                getWidth() / 2 + centerHeadView.getMeasuredWidth() / 2, getHeight() / 2 + centerHeadView.getMeasuredHeight() / 2);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // The fixed children were already centered above, so the loop only places added heads.
            if (view.getId() == R.id.radar_sweep || view.getId() == R.id.radar_circle_bg || view.getId() == R.id.radar_center_head) {
                continue;
            }
            if (view instanceof RadarImageView) {
                RadarImageView imageView = (RadarImageView) view;
                // Visibility is reset on every layout pass from the head's own shouldShow result.
                if (imageView.shouldShow()) {
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }

                // Converts polar to screen coordinates: the radius is half the sweep width times
                // the proportion, and Android's downward y axis makes 90 degrees point below the
                // center. For example, a sweep 400 px wide, proportion 0.793 and angle 90 give
                // disX equal to the center x and disY about 158.6 px below the center y.
                imageView.setDisX((float) (sweepView.getWidth() / 2 * imageView.getProportion() * Math.cos(Math.toRadians(imageView.getAngle())) + getWidth() / 2));
                imageView.setDisY((float) ((float) Math.sin(Math.toRadians(imageView.getAngle())) * imageView.getProportion() * sweepView.getHeight() / 2f + getHeight() / 2));
                // The head is centered on that point using its measured size.
                view.layout((int) imageView.getDisX() - (view.getMeasuredWidth() / 2), (int) imageView.getDisY() - (view.getMeasuredHeight() / 2), (int) imageView.getDisX() + (view.getMeasuredWidth() / 2), (int) imageView.getDisY() + (view.getMeasuredHeight() / 2));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //计算 ViewGroup中所有的子view宽高
        int childCntWidth = getChildCount();
        // Without an exact width, the group takes the widest child's width, so the largest fixed
        // image usually sets the size; height below works the same way.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = 0;
            for (int i = 0; i < childCntWidth; i++) {
                View childView = getChildAt(i);
                int childViewWidth = childView.getMeasuredWidth();
                if (childViewWidth > widthSize) {
                    widthSize = childViewWidth;
                }
            }
        }


        int childCntHeight = getChildCount();
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = 0;
            for (int i = 0; i < childCntHeight; i++) {
                View childView = getChildAt(i);
                int childViewHeight = childView.getMeasuredHeight();
                if (childViewHeight > heightSize) {
                    heightSize = childViewHeight;
                }

            }

        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Does nothing until the center head has been found, so call it from the ready listener or
     * later.
     */
    public void setCenterImage(Object img) {
        if (centerHeadView != null) {

            ImageLoader2.getInstance().load(getContext(),
                    new ImageRequest2.Builder().setTarget(centerHeadView).setSource(img).setBorder(DensityUtils.dp(3.0F), getResources().getColor(R.color.white)).setDiskCacheMode(3).build());
        }
    }

    /**
     * 从m~n的整数中随机取得count个不重复的数<br>
     * 注：这里的n为数组下标，因此不可大于数组长度
     */
    public static int[] pickRandomDistinct(int m, int n, int count) {
        int result[] = null;
        // //////校验输入参数的正确性////////////
        if ((n - m + 1) < count)
            return null;
        if (n < m)
            return null;
        boolean flag = true;
        result = new int[count];

        //初始化结果数组
        Arrays.fill(result, -1);

        // Rejection sampling: draw a value in [m, n], count how many slots differ from it, and
        // draw again until it differs from all count slots; unfilled slots hold -1, which never
        // equals a drawn value when m is at least 0.
        for (int i = 0; i < count; i++) {
            int rn = 0;
            while (flag) {
                rn = (int) (Math.random() * (n - m + 1)) + m;
                int a = 0;
                for (int j = 0; j < count; j++)
                    a += (rn == result[j]) ? 0 : 1;
                if (a == count)
                    flag = false;
            }
            // Resets the loop flag so the next slot draws again.
            flag = true;
            result[i] = rn;
        }
        return result;
    }

    public void setData(List<String> data) {
        if (data == null) {
            return;
        }

        this.data = data;

        // Old heads are removed before the size checks, so a list with fewer than two entries, or
        // more entries than there are angles, leaves the ring empty.
        clearHeadViews();

        int imageCnt = this.data.size();
        if (imageCnt < 2) {
            return;
        }

        // Returns null when imageCnt exceeds the eleven angles; twelve sources, for example, fail
        // the check 11 < 12.
        int[] indexes = pickRandomDistinct(0, angles.length - 1, imageCnt);

        if (indexes == null || indexes.length <= 0) {
            return;
        }
        for (int i = 0; i < imageCnt; i++) {
            RadarImageView headView = (RadarImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_radar_head, this, false);
            headView.setAngle(angles[indexes[i]]);
            // Every head sits at 0.793 of the sweep radius.
            headView.setProportion(0.793f);
            ViewGroup.LayoutParams params = headView.getLayoutParams();
            // Square side chosen at random from 35 dp up to just under 50 dp.
            params.height = params.width = (int) (Math.random() * DensityUtils.dp(15.0F) + DensityUtils.dp(35.0F));

            headView.setLayoutParams(params);

            // Recorded so a later setData or clearHeadViews can remove it.
            radarHeads.add(headView);

            ImageLoader2.getInstance().load(getContext(),
                    new ImageRequest2.Builder().setTarget(headView).
                            setBorder(DensityUtils.dp(1.0F), getResources().getColor(R.color.white))
                            .setSource(this.data.get(i)).setDiskCacheMode(3).build());

            addView(headView);

        }

        // Head positions are computed only in onLayout, so the new heads need another layout pass.
        requestLayout();
    }

    /**
     * Removes each tracked head from the group, then empties the list; the fixed children are
     * untouched.
     */
    public final void clearHeadViews() {
        for (int i = 0; i < radarHeads.size(); i++) {

            removeView(radarHeads.get(i));
        }
        radarHeads.clear();
    }

    public interface OnViewReadyListener {
        void onViewReady();
    }
}
