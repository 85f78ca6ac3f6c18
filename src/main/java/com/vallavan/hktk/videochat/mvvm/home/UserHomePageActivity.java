/*
 * Shows one user's profile page and drives its actions through UserHomePageViewModel. initViews
 * reads the "aid" extra, finds the views and wires four lists and the buttons. initData closes the
 * page on an empty id and otherwise fires five requests, and bindEvents routes each LiveData
 * result to a show method or a small handler. The fetched UserInfoResponse is kept in userInfo,
 * which the follow button, setFollowed and the call dialog share. storiesPage and storiesTimestamp
 * carry the stories' paging between the load-more listener and showStories.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.model.PrivateBannerResponse;
import com.vallavan.hktk.videochat.model.response.HomePageGiftResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserVideoResponse;
import com.vallavan.hktk.videochat.model.response.VideoStoriesListResponse;
import com.vallavan.hktk.videochat.model.response.VideoStroviesResponse;
import com.vallavan.hktk.videochat.mvvm.photo.PhotoActivity;
import com.vallavan.hktk.videochat.ui.adapter.GiftReceivedAdapter;
import com.vallavan.hktk.videochat.ui.adapter.PrivatePhotoAdapter;
import com.vallavan.hktk.videochat.ui.adapter.PrivateVideoAdapter;
import com.vallavan.hktk.videochat.ui.adapter.VideoStoriesAdapter;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import kotlin.Unit;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ListResponse;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's page, opened with the user's id as "aid": the profile, the user's stories and pictures
 * (a private one opens PhotoActivity to unlock it), the gifts the user received and the user's
 * videos, each opening VideoPlayActivity. On another user's page the user can be followed,
 * messaged and called, and the "more" button opens the report and block actions.
 */
public final class UserHomePageActivity extends BaseViewModelHost<UserHomePageViewModel> {
    /**
     * The user whose page this is, read from the intent in initViews; initData finishes the page
     * when it is null or empty, and every request and action is sent with it.
     */
    public String aid;
    /**
     * Null until the first profile response; setFollowed skips it until then, and the follow click
     * handler is attached only after showUserInfo has set it.
     */
    public UserInfoResponse userInfo;
    /** Call type picked in the call dialog; -1 until one is picked. */
    public int choseVideoType = -1;

    public ImageView headImage;
    public TextView nameText;
    public TextView infoText;
    public TextView descText;
    public TextView followerText;
    public TextView followButton;
    public View actionLayout;
    public View actionMenu;
    public GiftReceivedAdapter giftAdapter;
    public PrivateVideoAdapter videoAdapter;
    public VideoStoriesAdapter storiesAdapter;
    public PrivatePhotoAdapter photoAdapter;
    /**
     * The stories' page last asked for, and the server's time of the first page, which later pages
     * go back from.
     */
    public int storiesPage = 1;
    public int storiesTimestamp;

    public static final int getChoseVideoType(UserHomePageActivity activity) {
        return activity.choseVideoType;
    }

    public static final void setChoseVideoType(UserHomePageActivity activity, int type) {
        activity.choseVideoType = type;
    }

    public static final String getAid(UserHomePageActivity activity) {
        return activity.aid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home_page;
    }

    @Override
    public Class<UserHomePageViewModel> getViewModelClass() {
        return UserHomePageViewModel.class;
    }

    /**
     * TextUtils.equals is true when both sides are null as well as when they match, so a null aid
     * counts as the user's own page only if the uid is null too.
     */
    public final boolean isMyPage() {
        return TextUtils.equals(this.aid, UserInfo.INSTANCE.getUid());
    }

    @Override
    public void initViews() {
        // Dark status bar icons over a white bar, with fitsSystemWindows keeping the content below
        // the bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        this.aid = getIntent().getStringExtra("aid");
        this.headImage = findViewById(R.id.img_head);
        this.nameText = findViewById(R.id.tv_name);
        this.infoText = findViewById(R.id.tv_info);
        this.descText = findViewById(R.id.tv_desc);
        this.followerText = findViewById(R.id.tv_follower);
        this.followButton = findViewById(R.id.btn_follow);
        this.actionLayout = findViewById(R.id.layout_actions);
        this.actionMenu = findViewById(R.id.layout_action_menu);

        ViewUtils.setOnClick(findViewById(R.id.iv_back), view -> {
            finish();
            return Unit.INSTANCE;
        });

        RecyclerView giftList = findViewById(R.id.rv_gifts);
        this.giftAdapter = new GiftReceivedAdapter();
        giftList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        giftList.setAdapter(this.giftAdapter);

        RecyclerView videoList = findViewById(R.id.rv_videos);
        // Cell side for the three-column video grid: the screen width less 32 dp, split three
        // ways; on a 1080 px wide screen where dp2px(32) gives 96, that is (1080 - 96) / 3 = 328
        // px.
        int imageSize = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(32.0f)) / 3;
        this.videoAdapter = new PrivateVideoAdapter(imageSize);
        this.videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserVideoResponse video = this.videoAdapter.getItem(position);
            // getItem can give null for a position outside the data, so only a found video opens
            // the player.
            if (video != null) {
                VideoPlayActivity.start(this, video.vid);
            }
        });
        // false asks for the next page rather than a refresh, as against the true that initData
        // sends for the first one.
        this.videoAdapter.setOnLoadMoreListener(() -> getViewModel().fetchUserVideos(false, this.aid), videoList);
        videoList.setLayoutManager(new GridLayoutManager(this, 3));
        videoList.setAdapter(this.videoAdapter);

        RecyclerView storyList = findViewById(R.id.rv_stories);
        this.storiesAdapter = new VideoStoriesAdapter();
        this.storiesAdapter.setOnItemClickListener((adapter, view, position) ->
                VideoPlayActivity.start(this, this.storiesAdapter.getItem(position).getVid()));
        // The page number is raised before the request, so when the reply reaches showStories
        // storiesPage is above 1 and the reply is appended; each later page is sent with the first
        // page's timestamp, e.g. after a first reply at time T the next scroll asks for page 2
        // with T, then page 3 with T.
        this.storiesAdapter.setOnLoadMoreListener(() ->
                getViewModel().fetchVideoStrovies(this.aid, this.storiesTimestamp, ++this.storiesPage), storyList);
        storyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        storyList.setAdapter(this.storiesAdapter);

        RecyclerView photoList = findViewById(R.id.rv_photos);
        this.photoAdapter = new PrivatePhotoAdapter();
        this.photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            BannerListBean photo = this.photoAdapter.getItem(position);
            // The position indexes the list built in showPhotos, free pictures first, so the id
            // and image passed belong to the tapped item.
            PhotoActivity.companion.launch(this, photo.id, photo.image);
        });
        photoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoList.setAdapter(this.photoAdapter);

        // The page's own user cannot follow, message, call, report or block themself.
        this.actionLayout.setVisibility(isMyPage() ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_more).setVisibility(isMyPage() ? View.GONE : View.VISIBLE);
        // The report and block menu starts hidden; hideActionMenu flips it.
        this.actionMenu.setVisibility(View.GONE);
        // Both menu actions hide the menu first; reporting is sent at once, while blocking waits
        // for the confirm dialog, and the page closes once the block result comes.
        ViewUtils.setOnClick(findViewById(R.id.tv_report), view -> {
            this.actionMenu.setVisibility(View.GONE);
            getViewModel().report(this.aid);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.tv_block), view -> {
            this.actionMenu.setVisibility(View.GONE);
            DialogFactory.showBlockConfirmDialog(this, v -> getViewModel().block(this.aid, 1));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Without an id there is nothing to load, so the page closes before any request is sent.
        if (TextUtils.isEmpty(this.aid)) {
            finish();
            return;
        }
        getViewModel().fetchUserInfo(this.aid);
        getViewModel().fetchGiftList(this.aid);
        getViewModel().fetchUserVideos(true, this.aid);
        // The first stories page asks with timestamp 0; storiesPage is still 1 here, so
        // showStories keeps the timestamp the server returns for the later pages.
        getViewModel().fetchVideoStrovies(this.aid, 0, 1);
        getViewModel().fetchPrivateBanner(this.aid);
    }

    @Override
    public void bindEvents() {
        // In these calls the mask 12 leaves both the error handler and the final flag at their
        // defaults; the two paged lists pass 4, so their false flag is used as given.
        BaseViewModelHost.fetchData$default(this, getViewModel().getUserInfoLiveData(), response -> {
            showUserInfo((UserInfoResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getHomePageGiftLiveData(), response -> {
            HomePageGiftResponse gifts = (HomePageGiftResponse) response;
            this.giftAdapter.setNewData(gifts.list);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getUserVideoLiveData(), response -> {
            showVideos((ListResponse<UserVideoResponse>) response);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getVideoStroviesLiveData(), response -> {
            showStories((VideoStroviesResponse) response);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getPrivateBannerLiveData(), response -> {
            showPhotos((PrivateBannerResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // Follow and unfollow results only flip the local state and the button text; the follower
        // count shown is not changed.
        BaseViewModelHost.fetchData$default(this, getViewModel().getFollowLiveData(), response -> {
            setFollowed(true);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getUnFollowLiveData(), response -> {
            setFollowed(false);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getReportLiveData(),
                UserHomePageActivity$ReportedCallback.INSTANCE, null, false, 12, null);
        // A successful block shows a toast and leaves the page.
        BaseViewModelHost.fetchData$default(this, getViewModel().getBlockResultLiveData(), response -> {
            ToastUtil.show(R.string.blocked);
            finish();
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showUserInfo(UserInfoResponse response) {
        this.userInfo = response;
        ImageLoader2.getInstance().load(this, new ImageRequest2.Builder().setSource(response.head).setCenterCrop()
                .setPlaceholderResId(AppConfig.getDefaultAvatar(response.gender)).setTarget(this.headImage).build());
        this.nameText.setText(response.name);
        // A null country becomes an empty string so the formatted text never reads "null".
        this.infoText.setText(getString(R.string.user_home_info, String.valueOf(response.age),
                response.country == null ? "" : response.country));
        this.descText.setText(response.desc);
        this.followerText.setText(getString(R.string.user_home_followers, String.valueOf(response.follower)));
        // 1 means followed; any other value shows the follow label.
        setFollowed(response.isFollowed == 1);
        ViewUtils.setOnClick(findViewById(R.id.iv_more), new UserHomePageActivity$MoreClickAction(response, this));
        // Reads userInfo.isFollowed at click time, which setFollowed keeps current after each
        // result, so repeated clicks alternate between follow and unfollow.
        ViewUtils.setOnClick(this.followButton, view -> {
            if (this.userInfo.isFollowed == 1) {
                getViewModel().unFollow(this.aid);
            } else {
                getViewModel().follow(this.aid);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.btn_chat), view -> {
            Analytics.getInstance().trackEvent("profile_chat_click");
            LoginManager.getInstance().textChat(this, this.aid, response.name, response.head, false);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.btn_call), view -> {
            // Cleared before each dialog so a type picked in an earlier dialog does not carry
            // over.
            this.choseVideoType = -1;
            // The two flags passed are true only when accept_talk and accept_voice are 1.
            BottomSheetDialog dialog = DialogFactory.createChooseCallTypeDialog(this,
                    new UserHomePageActivity$CallTypeChoiceListener(this, response), "profile",
                    response.accept_talk == 1, response.accept_voice == 1, false);
            dialog.show();
            return Unit.INSTANCE;
        });
    }

    public final void setFollowed(boolean followed) {
        if (this.userInfo != null) {
            // Kept in step with the button so the next follow click sends the opposite request.
            this.userInfo.isFollowed = followed ? 1 : 0;
        }
        this.followButton.setText(followed ? R.string.user_home_unfollow : R.string.user_home_follow);
    }

    public final void showVideos(ListResponse<UserVideoResponse> response) {
        // A refresh replaces the list whatever it holds; a later page is appended only when its
        // list is non-null, and hasMore then decides whether loading goes on or ends.
        if (response.isRefresh()) {
            this.videoAdapter.setNewData(response.getList());
        } else if (response.getList() != null) {
            this.videoAdapter.addData(response.getList());
        }
        if (response.getHasMore()) {
            this.videoAdapter.loadMoreComplete();
        } else {
            this.videoAdapter.loadMoreEnd();
        }
    }

    /** The first page of stories replaces the list and keeps the server's time; a later one is added. */
    public final void showStories(VideoStroviesResponse response) {
        // A null list becomes an empty one so both adapter calls always get a list.
        List<VideoStoriesListResponse> list = response.getList() != null ? response.getList() : new ArrayList<>();
        if (this.storiesPage == 1) {
            this.storiesTimestamp = response.getTimestamp();
            this.storiesAdapter.setNewData(list);
        } else {
            this.storiesAdapter.addData(list);
        }
        // loadMoreComplete lets the next scroll ask for another page; loadMoreEnd marks the end of
        // the stories.
        if (response.getNext_page()) {
            this.storiesAdapter.loadMoreComplete();
        } else {
            this.storiesAdapter.loadMoreEnd();
        }
    }

    /** The free pictures first, then the private ones. */
    public final void showPhotos(PrivateBannerResponse response) {
        List<BannerListBean> photos = new ArrayList<>();
        if (response.getFreeBanner() != null) {
            photos.addAll(response.getFreeBanner());
        }
        if (response.getPrivateBanner() != null) {
            photos.addAll(response.getPrivateBanner());
        }
        // Replaces the whole list on each response; with neither part present the list becomes
        // empty.
        this.photoAdapter.setNewData(photos);
    }

    /** Shows the report and block actions, or hides them when they are showing. */
    public final void hideActionMenu() {
        // Reads the current visibility, so each call flips it: visible becomes gone, and gone or
        // invisible becomes visible.
        this.actionMenu.setVisibility(this.actionMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
