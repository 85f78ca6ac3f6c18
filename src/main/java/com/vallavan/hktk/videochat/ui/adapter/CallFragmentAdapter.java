/*
 * Renders call-history rows for the call list: convert sets the name, the formatted time, a status
 * icon, the center-cropped avatar, a property badge and the video-chat button, then registers
 * child clicks. The badge and the button both depend on AppConfig's VIP flag, read once per bind.
 * Taps on the message and video-chat buttons reach the owning screen through the base adapter's
 * item-child click listener.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;

import unnamed.AppConfig;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.ViewExtKt;
import unnamed.ViewUtils;

public final class CallFragmentAdapter extends BaseQuickAdapter<CallHistoryResponse,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final CallHistoryResponse item) {
        baseViewHolder.setText(R.id.calls_record_name, item.getName());
        baseViewHolder.setText(R.id.calls_record_time, ViewUtils.formatTime(item.getCtime()));
        // Both whoCall values 0 and 1 map the same way: status 2 shows the success icon and status
        // 0 or 1 shows the missed icon, while any other whoCall or status value sets no image in
        // this call.
        if (item.getWhoCall() == 0) {
            if (item.getStatus() == 0) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_missed);
            } else if (item.getStatus() == 2) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_success);
            } else if (item.getStatus() == 1) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_missed);
            }
        } else if (item.getWhoCall() == 1) {
            if (item.getStatus() == 0) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_missed);
            } else if (item.getStatus() == 1) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_missed);
            } else if (item.getStatus() == 2) {
                baseViewHolder.setImageResource(R.id.calls_record_status, R.drawable.ic_call_send_success);
            }
        }

        ImageLoader2.getInstance().load(this.mContext, ((new ImageRequest2.Builder()).setSource(item.getHead()).setCenterCrop().setTarget((ImageView) baseViewHolder.getView(R.id.calls_record_head))).build());

        AppConfig appConfig = AppConfig.instance;
        // The property badge shows only for VIP viewers on items whose property type is 1; 0 and 8
        // are the values of View.VISIBLE and View.GONE.
        if(appConfig.isVip() && item.getPropertyType()==1){
            ViewExtKt.setVisible(baseViewHolder.getView(R.id.ic_property), 0);
        }else {
            ViewExtKt.setVisible(baseViewHolder.getView(R.id.ic_property), 8);
        }

        // The flag passed is true only for an online user (status 1) seen by a non-VIP viewer, and
        // false in every other case.
        if (item.getOnline_status() == 1 && !appConfig.isVip()) {
            baseViewHolder.setGone(R.id.item_video_chat, true);
        } else {
            baseViewHolder.setGone(R.id.item_video_chat, false);
        }

        baseViewHolder.addOnClickListener(R.id.item_msg);
        baseViewHolder.addOnClickListener(R.id.item_video_chat);
    }

    public CallFragmentAdapter() {
        super(R.layout.item_calls_fragment);
    }
}
