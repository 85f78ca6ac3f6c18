/*
 * Binds profile-editing photo tiles. Each tile is either an add tile or a photo loaded from a
 * local file or from a URL, and the photo is blurred when the item is locked. Taps on the image
 * are forwarded as child clicks to the listener set on the adapter.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;

import java.io.File;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public final class InfoEditBannerAdapter extends BaseQuickAdapter<InfoEditHeaderBean, BaseViewHolder> {
    public InfoEditBannerAdapter() {
        super(R.layout.item_grid_infoedit_header);
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public void convert(BaseViewHolder helper, InfoEditHeaderBean item) {
        if (item.isAdd) {
            ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder()
                    .setSource(R.mipmap.add)
                    .setTarget((ImageView) helper.getView(R.id.img_info_edit_header_head))
                    .setDiskCacheMode(3).build());
        } else if (!TextUtils.isEmpty(item.imagePath)) {
            File file = new File(item.imagePath);
            // If the file is missing nothing is loaded, so a recycled tile keeps its previous
            // image.
            if (file.exists()) {
                ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(file).setBlurred(item.isLocked).setTarget((ImageView) helper.getView(R.id.img_info_edit_header_head)).setDiskCacheMode(3).build());

            }
        } else {
            // Reached when isAdd is false and imagePath is null or empty.
            ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder()
                    .setSource(item.imageUrl)
                    .setBlurred(item.isLocked).setTarget((ImageView) helper.getView(R.id.img_info_edit_header_head)).setDiskCacheMode(3).build());
        }
        helper.addOnClickListener(R.id.img_info_edit_header_head);
    }
}
