/*
 * Fills each received-gift row with a count label, the gift name and the icon, loaded straight
 * through Glide with the adapter's context and no placeholder or error image.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.HomePageGiftResponse;

/**
 * Received-gift rows showing count, icon and name.
 */
public class GiftReceivedAdapter extends BaseQuickAdapter<HomePageGiftResponse.HomePageGiftBean, BaseViewHolder> {
    public GiftReceivedAdapter() {
        super(R.layout.item_gift_received);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomePageGiftResponse.HomePageGiftBean homePageGiftBean) {
        // The count follows "x " with a space, so number 4 displays as "x 4".
        baseViewHolder.setText(R.id.tv_nums, "x " + homePageGiftBean.number);
        baseViewHolder.setText(R.id.tv_gift_name, homePageGiftBean.gname);
        Glide.with(mContext).load(homePageGiftBean.gicon)
                .into((ImageView) baseViewHolder.getView(R.id.iv_gift));
    }
}
