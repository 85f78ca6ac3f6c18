/*
 * Lists gifts in the same row layout as the income list, with the gift name as the title and the
 * gift count formatted through the x_num string resource in the gold field.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.GiftSystemBean;

public class IncomeGiftAdapter extends BaseQuickAdapter<GiftSystemBean, BaseViewHolder> {

    public IncomeGiftAdapter() {
        super(R.layout.income_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftSystemBean item) {
        holder.setText(R.id.title, item.name);
        holder.setText(R.id.gold, mContext.getString(R.string.x_num, item.number + ""));
    }
}
