/*
 * Renders followed-user rows from SingleChatBean items with the name, the formatted mtime, a
 * center-cropped avatar and a follow-state icon. It also has message and video-chat buttons whose
 * taps reach the owning screen's item-child click listener.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.AppConfig;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ViewUtils;

public final class FollowedFragmentAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final UserListResponse.SingleChatBean item) {
        baseViewHolder.setText(R.id.calls_record_name, item.name);
        baseViewHolder.setText(R.id.followed_record_time, ViewUtils.formatTime(item.mtime));
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(item.head).setCenterCrop().setTarget((ImageView) baseViewHolder.getView(R.id.calls_record_head)).build());
        // The video-chat flag is true only when online_status is 1 and the viewer is not VIP, as
        // read from AppConfig on each bind.
        if (item.online_status == 1 && !AppConfig.instance.isVip()) {
            baseViewHolder.setGone(R.id.item_video_chat, true);
        } else {
            baseViewHolder.setGone(R.id.item_video_chat, false);
        }

        // A both_follow of 0 gets the one-way icon; any other value gets the mutual-follow icon.
        if (item.both_follow == 0) {
            baseViewHolder.setImageResource(R.id.followed_status, R.drawable.ic_followed_me);
        } else {
            baseViewHolder.setImageResource(R.id.followed_status, R.drawable.ic_followed_both);
        }

        baseViewHolder.addOnClickListener(R.id.item_msg);
        baseViewHolder.addOnClickListener(R.id.item_video_chat);
    }

    public FollowedFragmentAdapter() {
        super(R.layout.item_followed_fragment);
    }
}
