package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.BannerListBean;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

/**
 * A user's pictures on the home page (GET /user/banner/profile). A private picture not paid for
 * yet carries its price; opening it goes through PhotoActivity, which unlocks it.
 */
public final class PrivatePhotoAdapter extends BaseQuickAdapter<BannerListBean, BaseViewHolder> {
    public PrivatePhotoAdapter() {
        super(R.layout.item_private_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerListBean item) {
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(item.image).setCenterCrop()
                .setPlaceholderResId(R.drawable.bg_homepage_banner_item_loading)
                .setTarget((ImageView) helper.getView(R.id.iv_photo)).build());
        boolean locked = item.isPrivate == 1 && item.isPaid != 1;
        helper.setGone(R.id.tv_price, locked);
        // The price in plain digits, as PhotoActivity's pay button shows it.
        helper.setText(R.id.tv_price, String.valueOf(item.price));
    }
}
