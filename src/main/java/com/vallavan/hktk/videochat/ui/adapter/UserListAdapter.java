/*
 * Binds SingleChatBean users into item_list_singlechat rows: a rounded avatar, the name with an
 * optional VIP icon, a status label, a rank tag and the new/available badges. The status text is
 * first chosen from status, then switched to online when virtual_online is 1. Rank 1–3 picks a
 * colored top tag, rank 10 shows a "top 10" label, and rank 0 hides both tags.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RoundedCornersTransformation;
import unnamed.ImageRequest2;
import unnamed.ImageLoader2;
import unnamed.TextViewUtils;
import unnamed.DensityUtils;

public final class UserListAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean data) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(data, "data");
        // Visibility is reset on every bind, so a recycled item view always starts visible.
        helper.itemView.setVisibility(View.VISIBLE);
        // The avatar gets all four corners rounded by 10dp, converted to pixels for the current
        // screen density, and loads with animation turned off.
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                .setQualityLevel(1000)
                .setSource(data.head)
                .setDontAnimate()
                .setRoundedCorners(DensityUtils.dpToPx(mContext, 10.0F), RoundedCornersTransformation.CornerType.ALL)
                .setTarget((ImageView) helper.getView(R.id.img_people_item_head))
                .build());
        helper.setText(R.id.txt_people_item_name, data.name);
        // On a VIP match the name gets a 17×17 VIP icon; otherwise the drawable is set again with
        // -1, so each bind rewrites it.
        if (AppConfig.Companion.isVip(data.vipLevel, data.isPremium, data.isApplePremium == 1)) {
            TextViewUtils.setDrawableSized((TextView) helper.getView(R.id.txt_people_item_name),
                    AppConfig.Companion.getVipIcon(data.isPremium, data.isApplePremium == 1),
                    17, 17);
        } else {
            TextViewUtils.setDrawableRes((TextView) helper.getView(R.id.txt_people_item_name), -1);
        }
        switch (data.status) {
            case 0:
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_offline));
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.offline_text_color));
                break;
            case 1:
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_online));
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.online_text_color));
                break;
            case 2:
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_calling));
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.calling_text_color));
                break;
        }
        // Runs after the status switch. virtual_online 1 makes an offline or calling user display
        // as online; e.g. status 2 with virtual_online 1 ends up with the online text and color.
        if (data.status != 1 && data.virtual_online == 1) {
            helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_online));
            helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.online_text_color));
        }

        // Ranks 1 to 3 show top_tag with the matching top_1, top_2 or top_3 background and hide
        // the top-10 tag. Rank 0 hides both tags, and rank 10 shows only the top-10 label filled
        // with "10". Any other rank, such as 5 or 11, changes neither tag, so both keep their
        // state from the previous bind.
        if (data.rank >= 1 && data.rank < 4) {
            helper.setVisible(R.id.top_tag, true);
            helper.setGone(R.id.top_10_tag, false);
            int color;
            switch (data.rank) {
                case 1:
                    color = R.drawable.top_1_bg;
                    break;
                case 2:
                    color = R.drawable.top_2_bg;
                    break;
                case 3:
                    color = R.drawable.top_3_bg;
                    break;
                default:
                    color = -1;
            }
            helper.setBackgroundRes(R.id.top_tag, color);
        } else if (data.rank == 0) {
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, false);
        } else if (data.rank == 10) {
            helper.setText(R.id.top_10_tag, mContext.getString(R.string.top_10, "10"));
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, true);
        }
        // setGone shows a view when its second argument is true and makes it GONE otherwise. The
        // price tag is always gone, and the available tag needs is_available above 0 and gender 1.
        helper.setGone(R.id.isnew_tag, data.is_new);
        helper.setGone(R.id.isnew_price_tag, false);
        helper.setGone(R.id.available_tag, data.is_available > 0 && data.gender == 1);
    }


    public UserListAdapter() {
        super(R.layout.item_list_singlechat);
    }
}
