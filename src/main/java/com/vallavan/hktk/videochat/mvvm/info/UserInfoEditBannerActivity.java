/*
 * Manages a list of banner pictures for the current user, each free or locked, and sends it back
 * through the view model. initData loads the banners by uid. showBanners then rebuilds banners
 * from the free list followed by the private list, and stores the head URL in headBean. The tiles
 * are only the banners plus an add tile, with no head tile, so a tile's position is its index in
 * banners. setBannerPhotos appends picked pictures as locked uploads, save hands a copy of banners
 * with headBean to prepareUploadInfo, and on the save result the screen shows a toast and closes.
 */
package com.vallavan.hktk.videochat.mvvm.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;
import com.vallavan.hktk.videochat.model.PrivateBannerResponse;
import com.vallavan.hktk.videochat.model.UploadInfo;
import com.vallavan.hktk.videochat.ui.adapter.InfoEditBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.InfoEditViewModel;
import unnamed.PhotoSources;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Edits the user's private album: the locked banner pictures other users unlock to see, after the
 * free ones. New pictures are uploaded on save, then the banner list is sent.
 */
public final class UserInfoEditBannerActivity extends BaseViewModelHost<InfoEditViewModel> {
    /**
     * Counts free and locked banners together; at 8 the add tile disappears.
     */
    public static final int MAX_BANNERS = 8;

    public InfoEditBannerAdapter headAdapter;
    /**
     * Never shown as a tile here; it carries the server head URL with needUpload false.
     */
    public InfoEditHeaderBean headBean = new InfoEditHeaderBean();
    /** Free banners first, then the locked ones. */
    public final List<InfoEditHeaderBean> banners = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoEditBannerActivity.class));
    }

    /** Adds the picked pictures as locked banners while there is room. */
    public static final void setBannerPhotos(UserInfoEditBannerActivity activity, ArrayList<Photo> photos) {
        if (photos == null) {
            return;
        }
        for (Photo photo : photos) {
            // With 6 banners and 3 pictures picked, only 2 are added.
            if (activity.banners.size() >= MAX_BANNERS) {
                break;
            }
            InfoEditHeaderBean bean = new InfoEditHeaderBean();
            bean.imagePath = photo.path;
            bean.needUpload = true;
            bean.isLocked = true;
            activity.banners.add(bean);
        }
        activity.showTiles();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit_banner;
    }

    @Override
    public Class<InfoEditViewModel> getViewModelClass() {
        return InfoEditViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.info_edit_banner_title);
        ActivityExt.setupToolbar(this);
        initHeadAdapter();
        ViewUtils.setOnClick(findViewById(R.id.btn_save), view -> {
            save();
            return Unit.INSTANCE;
        });
    }

    public final void initHeadAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_header);
        recyclerView.setLayoutManager(new UserInfoEditBannerActivity$initHeadAdapter$staggeredGridLayoutManager$1());
        this.headAdapter = new InfoEditBannerAdapter();
        this.headAdapter.setOnItemChildClickListener((adapter, view, position) -> onTileClick(position));
        recyclerView.setAdapter(this.headAdapter);
        showTiles();
    }

    public final void showTiles() {
        // A copy, so the add tile never enters banners itself.
        List<InfoEditHeaderBean> tiles = new ArrayList<>(this.banners);
        if (this.banners.size() < MAX_BANNERS) {
            InfoEditHeaderBean add = new InfoEditHeaderBean();
            add.isAdd = true;
            tiles.add(add);
        }
        this.headAdapter.setNewData(tiles);
    }

    /** The add tile picks pictures; a banner tile removes that banner. */
    public final void onTileClick(int position) {
        // With 3 banners, positions 0 to 2 remove that banner and position 3 is the add tile.
        if (position < this.banners.size()) {
            this.banners.remove(position);
            showTiles();
        } else {
            // Same picker filter as the profile page: PNG and JPEG only, no GIFs.
            EasyPhotos.createAlbum(this, true, PhotoSources.getSelectedPhotos())
                    .setFileProviderAuthority("com.vallavan.hktk.videochat.FileProvider")
                    .filter("image/png", "image/jpg", "image/jpeg")
                    .setGif(false)
                    .start(new UserInfoEditBannerActivity$UserInfoEditBannerPhotoCallback(true, this));
        }
    }

    public final void save() {
        UploadInfo info = new UploadInfo();
        // banners goes as a copy, so later tile edits do not change the list handed over.
        getViewModel().prepareUploadInfo(info, new ArrayList<>(this.banners), this.headBean);
    }

    @Override
    public void initData(Bundle bundle) {
        // Loads by the current user's uid; the answer reaches showBanners through bindEvents.
        getViewModel().loadBanner(UserInfo.INSTANCE.getUid());
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getPrivateBannerData(), response -> {
            showBanners((PrivateBannerResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getNoneResponseData(), response -> {
            ToastUtil.show(R.string.info_edit_saved);
            finish();
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showBanners(PrivateBannerResponse response) {
        // The head is only carried along; needUpload false marks it as already on the server.
        this.headBean.imageUrl = response.getHead();
        this.headBean.needUpload = false;
        // The server lists replace the current tiles, free ones first so that they stay ahead of
        // the locked ones.
        this.banners.clear();
        addBanners(response.getFreeBanner(), false);
        addBanners(response.getPrivateBanner(), true);
        showTiles();
    }

    private void addBanners(List<BannerListBean> list, boolean locked) {
        if (list == null) {
            return;
        }
        for (BannerListBean banner : list) {
            InfoEditHeaderBean bean = new InfoEditHeaderBean();
            // When url is null or empty the image field is used instead.
            bean.imageUrl = TextUtils.isEmpty(banner.url) ? banner.image : banner.url;
            bean.isLocked = locked;
            this.banners.add(bean);
        }
    }
}
