/*
 * Shows premium benefits from a given list, each as an icon drawable and a description, both held
 * as Android resource ids.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.PremiumWealData;

import java.util.List;

public class PremiumWealAdapter extends BaseQuickAdapter<PremiumWealData, BaseViewHolder> {
    public PremiumWealAdapter(@Nullable List<PremiumWealData> data) {
        super(R.layout.item_premium_weal, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PremiumWealData item) {
        helper.setImageResource(R.id.icon, item.iconResId);
        // Because descResId is an int, this calls the setText overload that looks up a string
        // resource.
        helper.setText(R.id.desc, item.descResId);
    }
}
