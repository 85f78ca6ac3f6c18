/*
 * Lists income entries: each row shows the title, a progress or reward label and the gold amount
 * prefixed with a plus sign.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

public final class DollarAdapter extends BaseQuickAdapter<HostIncomeResponse.IncomeItem,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final HostIncomeResponse.IncomeItem incomeItem) {
        baseViewHolder.setText(R.id.title, incomeItem.title);
        final int process = incomeItem.process;
        // A process of -1 marks a plain reward without progress
        if (process == -1) {
            baseViewHolder.setText(R.id.sub_title, "Reward");
        } else {
            // Any other process value is shown as a fraction, e.g. process 3 and target 5 give
            // "(3/5)", and gold 50 becomes "+50".
            baseViewHolder.setText(R.id.sub_title, "(" + process + "/" + incomeItem.target + ")");
        }

        baseViewHolder.setText(R.id.gold, "+" + incomeItem.gold);
    }

    public DollarAdapter() {
        super(R.layout.income_dollar_item);
    }
}
