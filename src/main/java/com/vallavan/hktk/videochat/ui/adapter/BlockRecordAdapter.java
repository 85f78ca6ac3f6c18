/*
 * Renders blocked-user rows from BlockUserResponse items: convert writes the name and asks the
 * shared image loader to fetch the head image into the row's avatar view.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.BlockUserResponse;

import unnamed.AppConfig;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public final class BlockRecordAdapter extends BaseQuickAdapter<BlockUserResponse,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final BlockUserResponse item) {
        baseViewHolder.setText(R.id.tv_block_name, item.getName());
        // The placeholder is AppConfig's avatar for the user's gender, so each row shows a
        // gender-matched default until the center-cropped head image arrives.
        ImageLoader2.getInstance().load(this.mContext, ((new ImageRequest2.Builder()).setSource(item.getHead()).setPlaceholderResId(AppConfig.instance.getGenderAvatar(item.getGender())).setCenterCrop().setTarget((ImageView) baseViewHolder.getView(R.id.iv_block_head))).build());
    }

    public BlockRecordAdapter() {
        super(R.layout.item_block_record);
    }
}
