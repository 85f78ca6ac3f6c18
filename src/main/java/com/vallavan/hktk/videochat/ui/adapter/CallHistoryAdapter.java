/*
 * Renders call-record rows: convert fills the name, the formatted time and a call-id label, picks
 * a status icon, loads the avatar center-cropped and shows a property badge only for VIP viewers.
 * No child click listeners are registered here, unlike rows that carry message or video-chat
 * buttons.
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

public final class CallHistoryAdapter extends BaseQuickAdapter<CallHistoryResponse,BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder baseViewHolder,final CallHistoryResponse item) {
        baseViewHolder.setText(R.id.calls_record_name, item.getName());
        baseViewHolder.setText(R.id.calls_record_time, ViewUtils.formatTime(item.getCtime()));
        // The record id is appended directly after the colon, so record id 42 reads "Call ID:42".
        baseViewHolder.setText(R.id.calls_record_id, "Call ID:" + item.getRecordId());
        // whoCall 0 and 1 map identically: status 2 gives the success icon, status 0 or 1 the
        // missed icon, and any other value sets no image.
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
        // 0 and 8 are the values of View.VISIBLE and View.GONE; the badge shows only when the
        // viewer is VIP and propertyType equals 1.
        if(appConfig.isVip() && item.getPropertyType()==1){
            ViewExtKt.setVisible(baseViewHolder.getView(R.id.ic_property), 0);
        }else {
            ViewExtKt.setVisible(baseViewHolder.getView(R.id.ic_property), 8);
        }
    }

    public CallHistoryAdapter() {
        super(R.layout.item_calls_record);
    }
}
