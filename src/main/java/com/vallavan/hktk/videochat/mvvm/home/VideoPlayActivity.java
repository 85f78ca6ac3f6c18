/*
 * Plays a single video through StandardGSYVideoPlayer, with VideoPlayViewModel supplying the data
 * and the actions. initViews reads "vid" and wires the back, author, follow, like and unlock
 * clicks; initData fetches the video info. bindEvents sends that info to showVideo and writes each
 * action result back into the held video. showVideo either shows the price on the unlock button or
 * calls play, and an unlock result fetches the info again so it passes through showVideo a second
 * time.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.VideoResponse;

import kotlin.Unit;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Plays one video of a user, opened with the video's id as "vid": the author, a follow button and
 * a like button. A paid video the user has not bought shows its price and plays after unlocking.
 */
public final class VideoPlayActivity extends BaseViewModelHost<VideoPlayViewModel> {
    public String vid;
    /**
     * Null until the first info response; each click handler checks it, so taps before then do
     * nothing.
     */
    public VideoResponse video;
    public StandardGSYVideoPlayer player;
    public ImageView headImage;
    public TextView nameText;
    public TextView followButton;
    public ImageView likeButton;
    public TextView unlockButton;

    /**
     * Puts the id in the "vid" extra that initViews reads back.
     */
    public static void start(Context context, String vid) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public Class<VideoPlayViewModel> getViewModelClass() {
        return VideoPlayViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        this.vid = getIntent().getStringExtra("vid");
        this.player = findViewById(R.id.video_player);
        this.headImage = findViewById(R.id.img_head);
        this.nameText = findViewById(R.id.tv_name);
        this.followButton = findViewById(R.id.btn_follow);
        this.likeButton = findViewById(R.id.iv_like);
        this.unlockButton = findViewById(R.id.btn_unlock);
        ViewUtils.setOnClick(findViewById(R.id.iv_back), view -> {
            finish();
            return Unit.INSTANCE;
        });
        // Opens the author's page, using the aid from the loaded video.
        ViewUtils.setOnClick(this.headImage, view -> {
            if (this.video != null) {
                LoginManager.getInstance().toUserPage(this, this.video.aid);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(this.followButton, view -> {
            if (this.video != null) {
                getViewModel().follow(this.video.aid);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(this.likeButton, view -> {
            if (this.video != null) {
                // 1 likes the video, 0 takes the like back.
                getViewModel().likeVideo(UserInfo.INSTANCE.getUid(), this.vid, this.video.is_like ? 0 : 1);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(this.unlockButton, view -> {
            if (this.video != null) {
                getViewModel().unlockVideo(this.video.aid, this.vid);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // An empty id closes the screen before any request is sent.
        if (TextUtils.isEmpty(this.vid)) {
            finish();
            return;
        }
        getViewModel().fetchVideoInfo(this.vid);
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getVideoInfo(), response -> {
            showVideo((VideoResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getFollowResult(), response -> {
            // The button is hidden rather than switched to an unfollow label, since this screen
            // only follows.
            this.video.isFollowed = true;
            this.followButton.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getLikeResult(), response -> {
            // The result carries no state, so the local flag is flipped to match the request,
            // which asked for the opposite of the flag at click time.
            this.video.is_like = !this.video.is_like;
            showLike(true);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getUnlockResult(), response -> {
            this.video.paid = true;
            ToastUtil.show(R.string.video_unlocked);
            // A locked video comes without its address; asked again, it comes with it and plays.
            getViewModel().fetchVideoInfo(this.vid);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showVideo(VideoResponse response) {
        this.video = response;
        ImageLoader2.getInstance().load(this, new ImageRequest2.Builder().setSource(response.head).setCenterCrop()
                .setPlaceholderResId(AppConfig.getDefaultAvatar(2)).setTarget(this.headImage).build());
        this.nameText.setText(response.name);
        // For the user's own video neither the follow button nor the unlock step appears.
        boolean mine = TextUtils.equals(response.aid, UserInfo.INSTANCE.getUid());
        this.followButton.setVisibility(mine || response.isFollowed ? View.GONE : View.VISIBLE);
        showLike(false);
        // A price of 0 plays at once; a price of 10 on someone else's unpaid video shows the
        // button with 10 and waits for an unlock.
        if (response.price > 0 && !response.paid && !mine) {
            this.unlockButton.setVisibility(View.VISIBLE);
            this.unlockButton.setText(getString(R.string.video_unlock_price, String.valueOf(response.price)));
        } else {
            play();
        }
    }

    public final void play() {
        // Hides the unlock button in case it was showing before the unlock.
        this.unlockButton.setVisibility(View.GONE);
        this.player.setLooping(true);
        // In GSYVideoPlayer's setUp the false turns off caching while playing and the empty string
        // is the title.
        this.player.setUp(this.video.url, false, "");
        this.player.startPlayLogic();
    }

    /** Shows the like state; a change is marked with a short pulse of the button. */
    public final void showLike(boolean animate) {
        this.likeButton.setSelected(this.video.is_like);
        if (animate) {
            // Grows to 1.3 times around its centre over 200 ms, then the one reversed repeat
            // brings it back, 400 ms in all.
            ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(200);
            pulse.setRepeatCount(1);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setAnimationListener(new VideoPlayActivity$ClearAnimationListener(this.likeButton));
            this.likeButton.startAnimation(pulse);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the screen is destroyed.
        if (this.player != null) {
            this.player.release();
        }
    }
}
