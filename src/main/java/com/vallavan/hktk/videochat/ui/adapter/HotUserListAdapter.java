/*
 * Binds users into one row layout for a hot list: a rounded avatar, the name with an optional VIP
 * badge, an age and gender chip, the country, status text, a video-play icon, rank tags, a star
 * rating and badges. Most branches set their views explicitly for each case because rows are
 * recycled. Some values, such as statuses outside 0 to 2 or ranks above 10, leave the views as the
 * previous item left them. Taps on the avatar, the video-play icon and the say-hi button are not
 * handled here; they are registered as child clicks for the listener set on the adapter.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.borjabravo.simpleratingbar.SimpleRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.AppConfig;
import unnamed.RoundedCornersTransformation;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.text.StringsKt;
import unnamed.TextViewUtils;

public final class HotUserListAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {
    public HotUserListAdapter() {
        super(R.layout.item_hot_list_singlechat);
    }


    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean item) {
        View itemView = helper.itemView;
        itemView.setVisibility(View.VISIBLE);
        // Clears the view's will-not-draw flag so that its own drawing runs.
        helper.getView(R.id.img_people_item_head).setWillNotDraw(false);
        //头像
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                .setQualityLevel(1000)
                .setSource(item.head)
                .setDontAnimate()
                .setRoundedCorners(DensityUtils.dpToPx(mContext, 10.0F), RoundedCornersTransformation.CornerType.ALL)
                .setTarget((ImageView) helper.getView(R.id.img_people_item_head))
                .build());

        helper.setText(R.id.txt_people_item_name, item.name);
        //性别背景
        String itemAge = item.age;
        if (!TextUtils.isEmpty(itemAge)) {
            helper.setText(R.id.item_age, itemAge);
        } else {
            // A null or empty age shows "0" rather than keeping the recycled row's age.
            helper.setText(R.id.item_age, "0");
        }
        int itemSex = item.gender;
        // Gender 1 gets the male chip; every other value, including 0, gets the female chip.
        if (itemSex == 1) {
            //男性
            helper.setBackgroundRes(R.id.ll_gender_age_layout, R.drawable.drawable_male_and_age);
            helper.setImageResource(R.id.txt_homepage_sex, R.drawable.ic_male);
        } else {
            helper.setBackgroundRes(R.id.ll_gender_age_layout, R.drawable.drawable_female_and_age_timo);
            helper.setImageResource(R.id.txt_homepage_sex, R.drawable.ic_female);
        }
        // 国家
        String itemCountry = item.country;
        if (!TextUtils.isEmpty(itemCountry)) {
            // Splits on every underscore and shows the last piece, so "a_b_c" shows "c" and a
            // value without an underscore is shown whole.
            String[] countries = (String[]) StringsKt.split(itemCountry, new String[]{"_"}, false, 0).toArray(new String[0]);
            helper.setGone(R.id.item_country, true);
            helper.setText(R.id.item_country, countries[countries.length - 1]);
        } else {
            helper.setGone(R.id.item_country, false);
        }
        AppConfig appConfig = AppConfig.INSTANCE;
        // AppConfig decides VIP status from the VIP level and both premium flags; isApplePremium
        // is an int that counts only when it equals 1.
        boolean isVip = appConfig.isVip(item.vipLevel, item.isPremium, item.isApplePremium == 1);
        if (isVip) {
            // VIP names get a 17x17 badge drawable and other names have it cleared. Without the
            // clearing, a recycled row would keep the badge.
            TextViewUtils.setDrawableSized((TextView) helper.getView(R.id.txt_people_item_name),
                    appConfig.getVipText(item.isPremium, item.isApplePremium == 1), 17, 17);
        } else {
            TextViewUtils.setDrawable((TextView) helper.getView(R.id.txt_people_item_name), -1);
        }

        // The head frame appears only when isGoddess is exactly 1.
        if (item.isGoddess == 1) {
            helper.setGone(R.id.head_box, true);
        } else {
            helper.setGone(R.id.head_box, false);
        }
        switch (item.status) {
            case 1:
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_online));
                helper.setGone(R.id.tv_single_item_state, true);
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.online_text_color));
                break;
            case 2:
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_calling));
                helper.setGone(R.id.tv_single_item_state, true);
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.calling_text_color));
                break;
            // Offline hides both the state text and the state icon. Cases 1 and 2 show the text
            // but leave the icon's visibility as it was.
            case 0:
                //离线
                helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.offline_text_color));
                helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_offline));
                helper.setGone(R.id.tv_single_item_state, false);
                helper.setGone(R.id.img_single_item_state, false);
                break;
        }
        //虚拟在线
        int vOnLine = item.virtual_online;
        // Overrides the offline case above. With status 0 and virtual_online 1, the row ends with
        // the online text and colour and a visible label, while the state icon stays hidden.
        if (item.status == 0 && vOnLine == 1) {
            helper.setText(R.id.tv_single_item_state, mContext.getString(R.string.user_status_online));
            helper.setGone(R.id.tv_single_item_state, true);
            helper.setTextColor(R.id.tv_single_item_state, mContext.getResources().getColor(R.color.online_text_color));
        }
        // Checks the real status, so a user who is only virtually online never gets the play icon.
        // The icon also needs video to be unlocked in AppConfig.
        if(item.status == 1 && !appConfig.isVideoLocked()){
            helper.setGone(R.id.iv_video_play, true);
        } else {
            helper.setGone(R.id.iv_video_play, false);
        }
        // 排名
        int rank = item.rank;
        // Ranks 1 to 3 show a medal background and 0 hides both tags. Ranks 4 to 10 all show the
        // same top-10 tag, so rank 7 shows the text formatted with "10". Negative ranks and ranks
        // above 10 leave both tags unchanged.
        if (1 <= rank && rank < 4) {
            helper.setVisible(R.id.top_tag, true);
            helper.setGone(R.id.top_10_tag, false);
            int bg = -1;
            switch (item.rank) {
                case 1:
                    bg = R.drawable.top_1_bg;
                    break;
                case 2:
                    bg = R.drawable.top_2_bg;
                    break;
                case 3:
                    bg = R.drawable.top_3_bg;
                    break;
            }
            helper.setBackgroundRes(R.id.top_tag, bg);
        } else if (rank == 0) {
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, false);
        } else if (4 <= rank && rank < 11) {
            helper.setText(R.id.top_10_tag, mContext.getString(R.string.top_10, "10"));
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, true);
        }
        // Stars appear only for gender 2 with a positive star count. The same count sets both the
        // rating and the number of stars drawn.
        if (item.gender == 2) {
            if (item.star > 0) {
                helper.setGone(R.id.rating_bar, true);
                ((SimpleRatingBar) helper.getView(R.id.rating_bar)).setRating(item.star);
                ((SimpleRatingBar) helper.getView(R.id.rating_bar)).setRatingCount(item.star);
            } else {
                helper.setGone(R.id.rating_bar, false);
            }
        } else {
            helper.setGone(R.id.rating_bar, false);
        }
        helper.setGone(R.id.isnew_tag, item.is_new);
        helper.setGone(R.id.isnew_price_tag, false);
        // Same rule as the grid adapter: a positive is_available and gender 1.
        boolean isAvailable = (item.is_available > 0) && item.gender == 1;
        helper.setGone(R.id.available_tag, isAvailable);
        // These register child clicks; the adapter's item-child-click listener receives them with
        // the view and the position.
        helper.addOnClickListener(R.id.img_people_item_head);
        helper.addOnClickListener(R.id.iv_video_play);
        helper.addOnClickListener(R.id.btn_say_hi);
    }

}
