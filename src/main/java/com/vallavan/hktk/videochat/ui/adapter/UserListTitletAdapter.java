/*
 * Adapter over plain strings that inflates item_list_msg for every row but binds nothing from the
 * item, so each row shows the layout as inflated.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;

public class UserListTitletAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public boolean isExpanded = false;

    public UserListTitletAdapter() {
        super(R.layout.item_list_msg);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
