/*
 * Photo-picker callback that passes the photos the user selected back to the banner activity it
 * was built with. The activity's banner photos are replaced only when the replaceBanner flag is
 * set at construction.
 */
package com.vallavan.hktk.videochat.mvvm.info;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import com.huantansheng.easyphotos.callback.SelectCallback;

public final class UserInfoEditBannerActivity$UserInfoEditBannerPhotoCallback extends SelectCallback {
    public final UserInfoEditBannerActivity activity;
    public final boolean replaceBanner;

    @Override
    public void onResult(ArrayList<Photo> arrayList, boolean isOriginal) {
        // When replaceBanner is false, the selected photos are dropped and the activity is left
        // unchanged.
        if (this.replaceBanner) {
            UserInfoEditBannerActivity.setBannerPhotos(this.activity, arrayList);
        }
    }

    public UserInfoEditBannerActivity$UserInfoEditBannerPhotoCallback(boolean replaceBanner, UserInfoEditBannerActivity userInfoEditBannerActivity) {
        this.replaceBanner = replaceBanner;
        this.activity = userInfoEditBannerActivity;
    }
}
