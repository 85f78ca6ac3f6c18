/*
 * Shows a wall of badges: each list entry is used as an Android drawable resource id and set on
 * the cell's image view, with convert unboxing the item and handing it to setBadgeImage.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;

import java.util.List;

public final class BadgeWallAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    public BadgeWallAdapter(final List<Integer> data) {
        super(R.layout.item_badge_wall,data);
    }

    public void setBadgeImage(final BaseViewHolder helper,final int data) {
        helper.setImageResource(R.id.image, data);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final Integer item) {
        this.setBadgeImage(baseViewHolder, item.intValue());
    }
}
