package com.vallavan.hktk.videochat.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.MessageListBean;

import q.rorbin.badgeview.QBadgeView;

import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import unnamed.AppConfig;
import unnamed.DeviceIdHelper;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import com.bumptech.glide.Glide;
import unnamed.TextViewUtils;
import unnamed.TimeFormatter;
import unnamed.ViewExtKt;

/**
 * Binds conversation rows; in edit mode each row shows a checkbox whose state lives in
 * MessageListBean.isChecked.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public boolean editMode = false;

    public MessageAdapter() {
        super(R.layout.item_list_msg);
    }

    /**
     * Rebinds every row so checkboxes appear or hide; leaving edit mode clears isChecked on each
     * row as it rebinds.
     */
    public void setEditMode(boolean enable) {
        editMode = enable;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MessageListBean item) {
        // The badge is cached in the frame's tag, so it is null only on a row's first bind and is
        // created below.
        QBadgeView badge = (QBadgeView) helper.getView(R.id.frame_msg_item_unread).getTag();

        if (editMode) {
            helper.setVisible(R.id.edit_check, true);
            helper.setChecked(R.id.edit_check, item.isChecked);
        } else {
            item.isChecked = false;
            helper.setGone(R.id.edit_check, false);
        }

        // Replaced on every bind so a recycled checkbox writes into the item it now shows, not the
        // one it showed before.
        helper.setOnCheckedChangeListener(R.id.edit_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isChecked = isChecked;
            }
        });

        // Runs after the new listener is attached, so the callback it fires writes this item's own
        // value back to itself.
        helper.setChecked(R.id.edit_check, item.isChecked);

        int showGift = item.gift_flag;
        // gift_flag 1 or 2 shows the gift icon; 2 also swaps that icon and the row background
        // below.
        if (showGift == 1 || showGift == 2) {
            helper.setVisible(R.id.gift_ios, true);
        } else {
            helper.setVisible(R.id.gift_ios, false);
        }
        if(badge == null){
            badge = new QBadgeView(mContext).bindTarget(helper.getView(R.id.frame_msg_item_unread));
            helper.setTag(R.id.frame_msg_item_unread, badge);
        }
        // gift_flag 2 takes precedence over pinning; only otherwise does isTop 1 give the grey
        // background.
        if (2 == item.gift_flag) {
            helper.setImageResource(R.id.gift_ios, R.drawable.ic_msg_gift);
            helper.setBackgroundRes(R.id.rl, R.drawable.msg_top_bg);
        } else {
            if (item.isTop == 1) {
                helper.setBackgroundColor(R.id.rl, Color.parseColor("#F0F0F0"));
            } else {
                helper.setBackgroundRes(R.id.rl, R.drawable.item_selector);
            }
        }


        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                .setSource(item.head)
                .setTarget((ImageView) helper.getView(R.id.img_msg_item_head))
                .setCenterCrop()
                .setDiskCacheMode(3)
                .build());

        // A count of 0 hides the badge.
        if (item.unread == 0) {
            badge.setBadgeNumber(0);
        } else {
            badge.setBadgeNumber(item.unread);
        }

        helper.setText(R.id.txt_msg_item_name, item.name);

        // A row without a last message shows an empty time instead of reading item.msg.
        helper.setText(R.id.txt_msg_item_time, item.msg != null ? TimeFormatter.formatTimestamp(item.msg.timestamp) : "");

        // Set on every bind so a recycled row does not keep the alignment of the previous language
        // direction.
        int align = DeviceIdHelper.isRtl() ? Gravity.RIGHT : Gravity.LEFT;
        TextView textName = helper.getView(R.id.txt_msg_item_name);
        textName.setGravity(align);

        // VIP users get a 17x17 badge drawable beside the name; others have it cleared.
        if (AppConfig.INSTANCE.isVipUser(item.vipLevel, item.isPremium, item.isApplePremium == 1)) {
            TextViewUtils.setDrawableSized(helper.getView(R.id.txt_msg_item_name),
                    AppConfig.INSTANCE.getVipNameDrawable(item.isPremium, item.isApplePremium == 1), 17, 17);
        } else {
            TextViewUtils.setDrawable(helper.getView(R.id.txt_msg_item_name), -1);
        }

        // Paths ending in "webp" go through the animated decoder so their frames play; any other
        // path loads as a still image.
        if (!TextUtils.isEmpty(item.headbox)) {
            if (item.headbox.endsWith("webp")) {
                Transformation<Bitmap> fitCenter = new FitCenter();
                Glide.with(mContext).load(item.headbox).optionalTransform(fitCenter).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter)).into((ImageView) helper.getView(R.id.img_msg_premium_bg));
            } else {
                ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder().setDiskCacheMode(2).setSource(item.headbox)
                        .setTarget((ImageView) helper.getView(R.id.img_msg_premium_bg)).build());
            }
            helper.setVisible(R.id.img_msg_premium_bg, true);
        } else {
            helper.setVisible(R.id.img_msg_premium_bg, false);
        }

        // Status 1 is green and 2 red; 0 hides the dot unless virtual_online is 1, which shows
        // green. Other values leave the dot as the recycled row had it.
        switch (item.status) {
            case 1:
                //在线
                helper.setGone(R.id.online_view, true);
                helper.getView(R.id.online_view).setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_5_green));
                break;
            case 2:
                //忙线
                helper.setGone(R.id.online_view, true);
                helper.getView(R.id.online_view).setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_5_red));
                break;
            case 0://离线
                if (item.virtual_online == 1) { //区分虚假账号未上线
                    helper.setGone(R.id.online_view, true);
                    helper.getView(R.id.online_view).setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_5_green));
                } else {
                    helper.setGone(R.id.online_view, false);
                }
                break;
            default:
                break;
        }

        // Returning here also skips the property icon update below, so that icon keeps the
        // recycled row's state.
        if (item.msg == null) {
            helper.setText(R.id.txt_msg_item_msg_content, "");
            return;
        }
        switch (item.msg.msgType) {

            case 1:
                //文字消息
                helper.setText(R.id.txt_msg_item_msg_content, item.msg.msg.replace("\n", "\t"));
                break;

            case 2:
                // 语音
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.voice));
                break;

            case 3:
                // 图片
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.pic));
                break;

            case 4:
                // 视频
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.bottom_tab_video));
                break;

            case 5:
                // 打招呼
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.hi));
                helper.setText(R.id.txt_msg_item_msg_content, "");
                break;

            case 10:
                helper.setText(R.id.txt_msg_item_msg_content, item.msg.msg.replace("\n", "\t"));
                break;

            case 21:
                // 礼物
                if (TextUtils.equals(UserInfo.INSTANCE.getUid(), item.msg.fromUid)) {
                    helper.setText(R.id.txt_msg_item_msg_content, item.msg.msg);
                    break;
                }
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.gift_click_tip));
                break;

            case 22:
                // call_type 0 labels a video call; any other value labels a voice call.
                helper.setText(R.id.txt_msg_item_msg_content, item.msg.msgInfo.call_type == 0 ?
                        mContext.getString(R.string.homepage_video_chat) : mContext.getString(R.string.homepage_voice_chat));
                break;

            case 23:
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.rank_click_tip));
                break;

            case 24:
            case 25:
                helper.setText(R.id.txt_msg_item_msg_content, mContext.getString(R.string.gift_click_tip));
                break;

            default:
                helper.setText(R.id.txt_msg_item_msg_content, "");
                break;
        }

        // The property icon shows only in review mode and only for propertyType 1.
        if(AppConfig.INSTANCE.isReviewMode() && item.propertyType == 1){
            ViewExtKt.setVisibility(helper.getView(R.id.ic_property), View.VISIBLE);
        }else{
            ViewExtKt.setVisibility(helper.getView(R.id.ic_property), View.GONE);
        }
    }

}
