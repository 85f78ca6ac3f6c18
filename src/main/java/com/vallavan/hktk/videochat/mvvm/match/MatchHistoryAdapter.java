/*
 * Binds each MatchHistoryResponse to an item_match_fragment row showing time, avatar and name,
 * plus a video play icon shown only for online users. It registers child clicks on the avatar, the
 * message area and the play icon, which BaseQuickAdapter passes to its item child click listener.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;

import unnamed.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ViewUtils;

/**
 * 匹配历史记录
 */
public final class MatchHistoryAdapter extends BaseQuickAdapter<MatchHistoryResponse, BaseViewHolder> {

    public MatchHistoryAdapter() {
        super(R.layout.item_match_fragment);
    }

    @Override
    public void convert(BaseViewHolder holder, MatchHistoryResponse item) {
        Intrinsics.checkNotNullParameter(holder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Every bind resets the row to visible.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setText(R.id.match_record_time, ViewUtils.formatTime(item.getCtime()));
        // Loads the head image center cropped into the avatar view.
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(item.getHead()).setCenterCrop().setTarget((ImageView) holder.getView(R.id.img_people_item_head)).build());
        holder.setText(R.id.txt_people_item_name, item.getName());

        //是否在线
        if (item.getOnline_status() == 1 && !AppConfig.Companion.isMatchHidden()) {
            holder.setGone(R.id.iv_video_play, true);
        } else {
            holder.setGone(R.id.iv_video_play, false);
        }

        // Without these registrations, taps on these three views would not reach the adapter's
        // child click listener.
        holder.addOnClickListener(R.id.img_people_item_head);
        holder.addOnClickListener(R.id.item_msg);
        holder.addOnClickListener(R.id.iv_video_play);

    }
}
