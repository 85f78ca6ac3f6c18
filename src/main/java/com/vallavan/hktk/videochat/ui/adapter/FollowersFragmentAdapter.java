/*
 * Renders follower rows from SingleChatBean items: convert sets the name, the formatted mtime, a
 * center-cropped avatar, the video-chat flag and a follow-state icon, then registers the message
 * and video-chat buttons for item-child clicks.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ViewUtils;

public final class FollowersFragmentAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final UserListResponse.SingleChatBean item) {
        baseViewHolder.setText(R.id.calls_record_name, item.name);
        baseViewHolder.setText(R.id.followed_record_time, ViewUtils.formatTime(item.mtime));
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(item.head).setCenterCrop().setTarget((ImageView) baseViewHolder.getView(R.id.calls_record_head)).build());
        // This flag depends only on the item's status field, true exactly when it equals 1, with
        // no VIP check, unlike the online_status rule used for followed rows.
        if (item.status != 1) {
            baseViewHolder.setGone(R.id.item_video_chat, false);
        } else {
            baseViewHolder.setGone(R.id.item_video_chat, true);
        }

        // A both_follow of 0 shows the one-way icon; every other value shows the mutual-follow
        // icon.
        if (item.both_follow == 0) {
            baseViewHolder.setImageResource(R.id.followed_status, R.drawable.ic_followed_me);
        } else {
            baseViewHolder.setImageResource(R.id.followed_status, R.drawable.ic_followed_both);
        }


        baseViewHolder.addOnClickListener(R.id.item_msg);
        baseViewHolder.addOnClickListener(R.id.item_video_chat);
    }

    public FollowersFragmentAdapter() {
        super(R.layout.item_followers_fragment);
    }
}
