// Stand-in for GSYVideoPlayer (not served by the registry; native player): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player shell with no decoder: it inflates getLayoutId(), binds its controls by id name
 * ("start", "layout_top", "layout_bottom", "back", "fullscreen", "thumb", "title"; a missing one is
 * created in code), walks the normal / preparing / playing / pause states and reports
 * onPlayPrepared once startPlayLogic has run. Taps reach onClickUiToggle, double taps
 * touchDoubleUp, drags touchSurfaceMove and every lift touchSurfaceUp.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;

    protected Context mContext;
    /** Current state; -1 until setUp. */
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    /**
     * Set by setUp but never read here; in GSYVideoPlayer true caches the video while it plays.
     */
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected boolean mIfCurrentIsFullscreen;

    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;

    protected VideoAllCallBack mVideoAllCallBack;

    private GestureDetector gestureDetector;

    /** Finishes preparing: the state becomes playing and the callback hears of it. */
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            StandardGSYVideoPlayer.this.mCurrentState = STATE_PLAYING;
            changeUiToPlayingShow();
            if (StandardGSYVideoPlayer.this.mVideoAllCallBack != null) {
                StandardGSYVideoPlayer.this.mVideoAllCallBack.onPlayPrepared(
                        StandardGSYVideoPlayer.this.mUrl, StandardGSYVideoPlayer.this.mTitle, StandardGSYVideoPlayer.this);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout inflated into this view; 0 inflates nothing. */
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    /** Layout of the brightness dialog (this stand-in shows none). */
    public int getBrightnessLayoutId() {
        return 0;
    }

    /** Inflates getLayoutId() and binds the controls. */
    protected void init(Context context) {
        this.mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        this.mStartButton = bind("start", View.class, new ImageView(context));
        this.mTopContainer = bind("layout_top", ViewGroup.class, new LinearLayout(context));
        this.mBottomContainer = bind("layout_bottom", ViewGroup.class, new LinearLayout(context));
        this.mBackButton = bind("back", ImageView.class, new ImageView(context));
        this.mFullscreenButton = bind("fullscreen", ImageView.class, new ImageView(context));
        this.mTitleTextView = bind("title", TextView.class, new TextView(context));
        this.mThumbImageViewLayout = bind("thumb", RelativeLayout.class, new RelativeLayout(context));
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (StandardGSYVideoPlayer.this.mIsTouchWiget) {
                    // Passes onScroll's step since the previous scroll event, positive when
                    // dragging left or up; GSYVideoPlayer passes the offset from the touch-down
                    // point, positive right or down.
                    touchSurfaceMove(distanceX, distanceY, e2.getY());
                }
                return true;
            }
        });
    }

    /** The child with the given id name, or the fallback added to this view when there is none. */
    private <T extends View> T bind(String idName, Class<T> type, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View found = id != 0 ? findViewById(id) : null;
        if (type.isInstance(found)) {
            return type.cast(found);
        }
        addView(fallback);
        return fallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchSurfaceUp();
        }
        return true;
    }

    /** A single tap: shows or hides the controls. */
    protected void onClickUiToggle(MotionEvent e) {
        int show = this.mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(this.mStartButton, show);
        setViewShowState(this.mTopContainer, show);
        setViewShowState(this.mBottomContainer, show);
    }

    /** A double tap. */
    protected void touchDoubleUp(MotionEvent e) {
    }

    /** A drag over the video. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    /** A finger lifted from the video. */
    protected void touchSurfaceUp() {
    }

    protected void changeUiToNormal() {
        setViewShowState(this.mStartButton, VISIBLE);
        setViewShowState(this.mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(this.mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(this.mStartButton, VISIBLE);
        setViewShowState(this.mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(this.mStartButton, VISIBLE);
    }

    /**
     * Never called here; GSYVideoPlayer calls it when playing stalls waiting for data.
     */
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(this.mStartButton, INVISIBLE);
    }

    /**
     * Never called here, as no video ever ends; GSYVideoPlayer calls it on completion.
     */
    protected void changeUiToCompleteShow() {
        setViewShowState(this.mStartButton, VISIBLE);
        setViewShowState(this.mThumbImageViewLayout, VISIBLE);
    }

    /** Sets a view's visibility when the view exists. */
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Sets the video to play; nothing is loaded until startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        removeCallbacks(this.prepared);
        this.mUrl = url;
        this.mOriginUrl = url;
        this.mCache = cacheWithPlay;
        this.mTitle = title;
        this.mTitleTextView.setText(title);
        this.mCurrentState = STATE_NORMAL;
        changeUiToNormal();
        return true;
    }

    /** Starts playing: preparing now, playing (and onPlayPrepared) on the next main-loop turn. */
    public void startPlayLogic() {
        this.mCurrentState = STATE_PREPARING;
        changeUiToPreparingShow();
        removeCallbacks(this.prepared);
        post(this.prepared);
    }

    /**
     * Changes only the state and controls, as nothing decodes; GSYVideoPlayer also pauses the
     * media.
     */
    public void onVideoPause() {
        if (this.mCurrentState == STATE_PLAYING) {
            this.mCurrentState = STATE_PAUSE;
            changeUiToPauseShow();
        }
    }

    public void onVideoResume() {
        if (this.mCurrentState == STATE_PAUSE) {
            this.mCurrentState = STATE_PLAYING;
            changeUiToPlayingShow();
        }
    }

    /** Stops playing and drops a pending prepare. */
    public void release() {
        removeCallbacks(this.prepared);
        this.mCurrentState = STATE_NORMAL;
    }

    /** Marks the player fullscreen; the view stays where it is. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        this.mIfCurrentIsFullscreen = true;
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return this.mIfCurrentIsFullscreen;
    }

    /** The player in use: this one (no separate fullscreen copy exists here). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Stored but never read here; in GSYVideoPlayer it restarts the video when it ends.
     */
    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    /** Whether drags reach touchSurfaceMove. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.mVideoAllCallBack = callBack;
    }

    public ImageView getBackButton() {
        return this.mBackButton;
    }

    public ImageView getFullscreenButton() {
        return this.mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return this.mTitleTextView;
    }

    public View getThumbImageView() {
        return this.mThumbImageView;
    }

    /** Shows the given view as the cover, filling the thumb layout. */
    public void setThumbImageView(View view) {
        this.mThumbImageView = view;
        this.mThumbImageViewLayout.removeAllViews();
        this.mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
