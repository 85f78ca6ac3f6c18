/*
 * Fills an item_list_official row from an OfficialResponse with a preview image from getPicture,
 * the mtime string as given, the title and the body text.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.OfficialResponse;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;

public final class OfficialAdapter extends BaseQuickAdapter<OfficialResponse, BaseViewHolder> {
    public OfficialAdapter() {
        super(R.layout.item_list_official);
    }

    @Override
    public void convert(BaseViewHolder helper, OfficialResponse item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "data");

        // The preview is visible only when getUrl is non-empty, but the picture is requested into
        // it either way. Disk cache mode 3 is passed straight to ImageLoader2.
        helper.setGone(R.id.img_official_item_preview, !TextUtils.isEmpty(item.getUrl()));
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                .setTarget((ImageView) helper.getView(R.id.img_official_item_preview))
                .setSource(item.getPicture()).setDiskCacheMode(3)
                .build());
        // Unlike ctime in the match list, mtime is shown as received, with no formatting.
        helper.setText(R.id.txt_official_item_time1, item.getMtime());
        helper.setText(R.id.txt_official_item_title, item.getTitle());
        helper.setText(R.id.txt_official_item_desc, item.getBody());
    }

}
