/*
 * Video player view built on GSYVideoPlayer's standard player that inflates a cover layout and
 * keeps its control bars hidden in most states. init shows the thumbnail layer only for three
 * specific values of mCurrentState. Each changeUiTo* override runs the base state change first,
 * then hides the top bar, bottom bar and start button as that state needs. A tap outside
 * fullscreen opens a fullscreen window instead of toggling the controls.
 */
package com.vallavan.hktk.videochat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavan.hktk.videochat.R;

/**
 * 带封面的播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Assigned in init after super.init; it stays null if the cover layout has no view with that
     * id.
     */
    public ImageView thumbImage;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        //增加封面
        thumbImage = (ImageView) findViewById(R.id.thumbImage);

        if (mThumbImageViewLayout != null && (mCurrentState == -1 ||
                mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }


    }


    @Override
    public void onClickUiToggle(MotionEvent e) {

        // Replaces the base tap handling. Outside fullscreen a tap only opens fullscreen; inside
        // fullscreen it forces all three controls visible and never hides them again here.
        if (!isIfCurrentIsFullscreen()) {
            startWindowFullscreen(SampleCoverVideo.this.mContext, true, true);
        } else {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        }

    }

    @Override
    public void changeUiToNormal() {

        super.changeUiToNormal();
        setViewShowState(mTopContainer, INVISIBLE);

    }

    @Override
    public void changeUiToPreparingShow() {

        super.changeUiToPreparingShow();
        // In the inline view the preparing state shows no controls, while fullscreen keeps
        // whatever the base call set.
        if (!isIfCurrentIsFullscreen()) {
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }

    }

    @Override
    public void changeUiToPauseShow() {

        super.changeUiToPauseShow();
        if (!isIfCurrentIsFullscreen()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {

        super.changeUiToPlayingShow();

        // Hidden whether or not the player is fullscreen, unlike the preparing and pause states.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);

    }

    @Override
    public void changeUiToPlayingBufferingShow() {

        super.changeUiToPlayingBufferingShow();

        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }


    @Override
    public void changeUiToCompleteShow() {

        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        // Shown last, so it stays visible after completion while both bars are hidden.
        setViewShowState(mStartButton, VISIBLE);

    }

    public void setSwitchUrl(String url) {
        // Both fields get the same value and no playback call follows, so the new URL applies only
        // when the base player next reads these fields.
        this.mUrl = url;
        this.mOriginUrl = url;
    }

    public void setSwitchTitle(String title) {
        this.mTitle = title;
    }

    public void setSwitchCache(boolean cache) {
        this.mCache = cache;
    }


}
