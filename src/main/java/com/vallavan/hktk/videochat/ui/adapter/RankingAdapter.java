/*
 * Binds one leaderboard row per RankBean into item_ranking. The rankType fixed at construction
 * picks the score icon, decides whether anonymous entries are unmasked and whether a zero score is
 * hidden. convert first picks a medal image or a numbered label from the adapter position. It then
 * fills, in order, the name and avatar, score, VIP icon, optional avatar frame, online status and
 * property badge. Last, it registers the say-hello button so its taps go to the owner's
 * child-click listener.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.RankResponse;

import java.util.Arrays;
import java.util.Locale;

import unnamed.AppConfig;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewExtKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import unnamed.ImageRequest2;
import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import unnamed.ImageLoader2;
import unnamed.TextViewUtils;

/**
 * 排行榜适配器
 */
public final class RankingAdapter extends BaseQuickAdapter<RankResponse.RankBean, BaseViewHolder> {

    /**
     * Set once in the constructor. Values 1 and 4 put a gold icon beside the score, 2 a heat icon
     * and 3 a gift icon. Value 3 also shows real names and avatars for anonymous entries.
     */
    public final int rankType;

    @Override
    public void convert(BaseViewHolder holder, RankResponse.RankBean data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        // Positions 1 and 2 swap the numeric label for the second- and third-place images. Every
        // other position, including 0, shows the numeric label and hides the image. Each branch
        // sets both views, so a recycled holder never keeps another row's medal.
        switch (holder.getAdapterPosition()) {
            case 1:
                holder.setVisible(R.id.order, false);
                holder.setVisible(R.id.order_image, true);
                holder.setImageResource(R.id.order_image, R.drawable.ic_rank_second);
                break;
            case 2:
                holder.setVisible(R.id.order, false);
                holder.setVisible(R.id.order_image, true);
                holder.setImageResource(R.id.order_image, R.drawable.ic_rank_third);
                break;
            default:
                holder.setVisible(R.id.order, true);
                holder.setVisible(R.id.order_image, false);
                break;
        }
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        // The label number comes from data.index, not the adapter position, and is formatted with
        // Locale.US so the digits do not follow the device locale; e.g. index 7 fills the order
        // template's placeholder with "7".
        String format = mContext.getString(R.string.order);
        Intrinsics.checkNotNullExpressionValue(format, "mContext.getString(R.string.order)");
        String format2 = String.format(locale, format, Arrays.copyOf(
                new Object[]{Integer.valueOf(data.index)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
        holder.setText(R.id.order, format2);
        boolean z = true;
        // An isAnonymous of 0 shows the real identity, and rankType 3 shows it even for anonymous
        // entries. Newlines are stripped from the username so the name is written without line
        // breaks.
        if (data.isAnonymous == 0 || rankType == 3) {
            String str = data.username;
            Intrinsics.checkNotNullExpressionValue(str, "data.username");
            holder.setText(R.id.name, StringsKt.replace(str, "\n", "", false));
            ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                    .setSource(data.head)
                    .setDiskCacheMode(2)
                    .setTarget((ImageView) holder.getView(R.id.header))
                    .setCenterCrop()
                    .build());
        } else {
            // Anonymous rows get a fixed masked name and the default round avatar, so nothing from
            // the entry's username or head is shown.
            holder.setText(R.id.name, "***");
            holder.setImageResource(R.id.header, R.drawable.ic_default_header_male_round);
        }
        // The score is always data.gold; only the icon beside it depends on rankType. A rankType
        // outside 1–4 writes no icon, so the view keeps whatever icon it already had.
        holder.setText(R.id.heat, String.valueOf(data.gold));
        int i = rankType;
        if (i == 2) {
            TextViewUtils.setDrawableRes((TextView) holder.getView(R.id.heat), R.drawable.ic_rank_heat);
        } else if (i == 1 || i == 4) {
            TextViewUtils.setDrawableRes((TextView) holder.getView(R.id.heat), R.drawable.ic_rank_gold);
        } else if (i == 3) {
            TextViewUtils.setDrawableRes((TextView) holder.getView(R.id.heat), R.drawable.ic_msg_gift);
        }
        // z stays true only when rankType is 4 and gold is 0, and setGone then hides the score.
        // E.g. rankType 4 with gold 0 is hidden, while rankType 4 with gold 5, or rankType 1 with
        // gold 0, is shown.
        if (rankType != 4 || data.gold != 0) {
            z = false;
        }
        holder.setGone(R.id.heat, !z);
        // The VIP test combines vipLevel with both premium flags. A match puts a 17×17 VIP icon on
        // the name; otherwise the name drawable is set again with -1, so every bind rewrites it.
        if (AppConfig.Companion.isVip(data.vipLevel, data.isPremium, data.isApplePremium == 1)) {
            TextViewUtils.setDrawableSized((TextView) holder.getView(R.id.name),
                    AppConfig.Companion.getVipIcon(data.isPremium, data.isApplePremium == 1),
                    17, 17);
        } else {
            TextViewUtils.setDrawableRes((TextView) holder.getView(R.id.name), -1);
        }
        // Frame URLs ending in "webp" go through Glide with the WebP integration so animated
        // frames decode; any other URL goes through ImageLoader2. The endsWith check is
        // case-sensitive, so a URL ending in "WEBP" takes the ImageLoader2 path.
        if (!TextUtils.isEmpty(data.headbox)) {
            holder.setVisible(R.id.premium_bg, true);
            String str2 = data.headbox;
            Intrinsics.checkNotNullExpressionValue(str2, "data.headbox");
            if (StringsKt.endsWith(str2, "webp", false)) {
                // The same transformation fits still frames and, wrapped, animated WebP frames.
                Transformation<Bitmap> fitCenter = new FitCenter();
                // optionalTransform applies fitCenter only to the types it is registered for:
                // plain bitmaps directly, and WebpDrawable through the wrapping transformation.
                Glide.with(mContext)
                        .load(data.headbox)
                        .optionalTransform(fitCenter)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter))
                        .into((ImageView) holder.getView(R.id.premium_bg));
            } else {
                ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                        .setDiskCacheMode(2)
                        .setSource(data.headbox)
                        .setTarget((ImageView) holder.getView(R.id.premium_bg))
                        .build());
            }
        } else {
            holder.setVisible(R.id.premium_bg, false);
            ViewExtKt.setVisibility((ImageView) holder.getView(R.id.premium_bg), 0);
        }
        // For a status other than 0, 1 or 2, drawableRes stays 0 and the status text and color are
        // not written, so they keep the view's previous values.
        int drawableRes = 0;
        switch (data.status) {
            case 0:
                drawableRes = R.drawable.ic_user_status_offline;
                holder.setText(R.id.status, mContext.getString(R.string.user_status_offline));
                holder.setTextColor(R.id.status, mContext.getResources().getColor(R.color.offline_text_color));
                break;
            case 1:
                drawableRes = R.drawable.ic_user_status_online;
                holder.setText(R.id.status, mContext.getString(R.string.user_status_online));
                holder.setTextColor(R.id.status, mContext.getResources().getColor(R.color.online_text_color));
                break;
            case 2:
                drawableRes = R.drawable.ic_user_status_calling;
                holder.setText(R.id.status, mContext.getString(R.string.user_status_calling));
                holder.setTextColor(R.id.status, mContext.getResources().getColor(R.color.calling_text_color));
                break;
        }
        TextViewUtils.setDrawableRes((TextView) holder.getView(R.id.status), drawableRes);
        // The property badge shows only when AppConfig enables the feature, gender is not 2 and
        // propertyType is 1. Otherwise it is GONE and takes no space.
        if (AppConfig.Companion.isPropertyEnabled() && data.gender != 2 && data.propertyType == 1) {
            ViewExtKt.setViewVisibility(holder.getView(R.id.ic_property), View.VISIBLE);
        } else {
            ViewExtKt.setViewVisibility(holder.getView(R.id.ic_property), View.GONE);
        }
        // Taps on the say-hello button are not handled here; they go to the item-child click
        // listener the owner sets on the adapter.
        holder.addOnClickListener(R.id.btn_say_hi);
    }

    /**
     * Every row inflates item_ranking. rankType cannot change later, so a board of a different
     * type needs a new adapter.
     */
    public RankingAdapter(int rankType) {
        super(R.layout.item_ranking);
        this.rankType = rankType;
    }
}
