/*
 * Lists host income entries as a title and a gold amount in one row layout; the amount becomes
 * text by string concatenation, so 250 shows as "250".
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

public class IncomeAdapter extends BaseQuickAdapter<HostIncomeResponse.IncomeItem, BaseViewHolder> {

    public IncomeAdapter() {
        super(R.layout.income_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, HostIncomeResponse.IncomeItem item) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.gold, item.gold + "");
    }
}
