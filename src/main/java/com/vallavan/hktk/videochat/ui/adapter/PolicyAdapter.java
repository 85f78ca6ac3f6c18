/*
 * Shows each PolicyResponse as an item_list_policy row whose only bound field is its title, in
 * tv_title; no click listeners are added here.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.PolicyResponse;

public class PolicyAdapter extends BaseQuickAdapter<PolicyResponse, BaseViewHolder> {
    public PolicyAdapter() {
        super(R.layout.item_list_policy);
    }

    @Override
    public void convert(BaseViewHolder helper, PolicyResponse item) {
        helper.setText(R.id.tv_title, item.title);
    }
}
