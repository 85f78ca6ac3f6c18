/*
 * Binds each MatchHistoryResponse to an item_match_fragment row showing a formatted time, a
 * center-cropped avatar, the name, and a video-call icon. The icon appears only when online_status
 * is 1 and AppConfig.INSTANCE.isReviewMode() is false. Taps on the avatar, the message area and
 * the video icon are registered as child clicks, so the adapter's item-child click listener
 * receives them.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;

import unnamed.AppConfig;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

public final class MatchUserListAdapter extends BaseQuickAdapter<MatchHistoryResponse, BaseViewHolder> {
    public MatchUserListAdapter() {
        super(R.layout.item_match_fragment);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchHistoryResponse item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "data");
        // Holders are recycled, so the row is reset to visible on every bind.
        helper.itemView.setVisibility(View.VISIBLE);

        helper.setText(R.id.match_record_time,
                ViewUtils.formatTime(item.getCtime()));
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                .setSource(item.getHead())
                .setCenterCrop()
                .setTarget((ImageView) helper.getView(R.id.img_people_item_head))
                .build());

        helper.setText(R.id.txt_people_item_name, item.getName());
        // In BRVAH, setGone(id, true) makes the view visible and false makes it GONE, so any
        // status other than 1 hides the icon.
        if(item.getOnline_status() == 1 && !AppConfig.INSTANCE.isReviewMode()){
            helper.setGone(R.id.iv_video_play, true);
        }else{
            helper.setGone(R.id.iv_video_play, false);
        }
        helper.addOnClickListener(R.id.img_people_item_head);
        helper.addOnClickListener(R.id.item_msg);
        helper.addOnClickListener(R.id.iv_video_play);
    }

}
