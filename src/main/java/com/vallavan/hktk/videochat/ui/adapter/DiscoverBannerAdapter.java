/*
 * Binds each banner to an item_discover_banner row: its name goes in the text view and its image
 * URL is loaded into iv_banner through ImageLoader2, with a loading placeholder until the picture
 * arrives.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.BannerResponse;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

/**
 * The Discover tab's activity banners (GET /multiple/banners): each shows its picture under its
 * name.
 */
public final class DiscoverBannerAdapter extends BaseQuickAdapter<BannerResponse, BaseViewHolder> {
    public DiscoverBannerAdapter() {
        super(R.layout.item_discover_banner);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerResponse item) {
        ImageView image = helper.getView(R.id.iv_banner);
        helper.setText(R.id.tv_banner_name, item.name);
        // The request targets the row's own ImageView, so a recycled row gets the new banner's
        // image.
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(item.imgUrl)
                .setPlaceholderResId(R.drawable.bg_homepage_banner_item_loading).setTarget(image).build());
    }
}
