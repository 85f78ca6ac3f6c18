/*
 * Video player built on its own layout that ignores swipes and double-taps on the surface and
 * turns lifting a finger from the surface into a click on this view.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavan.hktk.videochat.R;

public final class SimpleVideoPlayer extends StandardGSYVideoPlayer {
    public SimpleVideoPlayer(Context context) {
        super(context);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video;
    }

    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // 不响应滑动
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // 不需要双击暂停
    }

    /**
     * callOnClick runs whatever click listener is set on this player, so the host decides what a
     * tap does.
     */
    @Override
    public void touchSurfaceUp() {
        // 只需要点击就行了
        callOnClick();
    }
}
