/*
 * Fills each row of item_list_follower from a follower entry: the avatar with a gender-based
 * placeholder, the name, a gender icon, the age, an optional VIP badge by the name, an optional
 * avatar frame, the follow button icon and a country label. The follow button is only registered
 * as a child click target, so its taps go to the adapter's item-child click listener. The VIP
 * badge and the frame both set their views in each branch, because BaseQuickAdapter reuses holders
 * across items.
 */
package com.vallavan.hktk.videochat.ui.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.model.response.UserListResponse
import unnamed.AppConfig
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import com.bumptech.glide.Glide as ImageRequestManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import unnamed.TextViewUtils
import unnamed.clearImage

class FollowerAdapter :
    BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder>(R.layout.item_list_follower) {

    override fun convert(helper: BaseViewHolder, data: UserListResponse.SingleChatBean) {
        ImageLoader2.getInstance().load(
            mContext,
            ImageRequest2.Builder()
                .setCenterCrop()
                .setPlaceholderResId(AppConfig.avatarPlaceholderRes(data.gender))
                .setQualityLevel(1000)
                .setSource(data.head)
                .setTarget(helper.getView<ImageView>(R.id.img_follower_item_head))
                .build()
        )
        helper.setText(R.id.txt_follower_item_name, data.name)
        // The click reaches BaseQuickAdapter's OnItemChildClickListener with this row's position;
        // nothing here reacts to the tap.
        helper.addOnClickListener(R.id.btn_follow)
        // A gender of 1 shows the male icon; any other value, 0 included, shows the female icon.
        helper.setImageResource(
            R.id.img_follower_item_sex,
            if (data.gender == 1) R.drawable.ic_follower_male else R.drawable.ic_follower_female
        )
        helper.setText(R.id.txt_follower_item_age, data.age)
        // isApplePremium is an Int flag, so comparing it with 1 turns it into the Boolean these
        // helpers take; VIP rows get a name-style drawable sized 17 by 17.
        if (AppConfig.isVipUser(data.vipLevel, data.isPremium, data.isApplePremium == 1)) {
            TextViewUtils.setDrawableSized(
                helper.getView<TextView>(R.id.txt_follower_item_name),
                AppConfig.nameStyleFor(data.isPremium, data.isApplePremium == 1),
                17, 17
            )
        } else {
            TextViewUtils.setDrawable(helper.getView<TextView>(R.id.txt_follower_item_name), -1)
        }

        // A null or empty headbox means no frame: the view is hidden and passed to clearImage, so
        // a reused row keeps no earlier frame.
        if (TextUtils.isEmpty(data.headbox)) {
            helper.setVisible(R.id.premium_bg, false)
            clearImage(helper.getView(R.id.premium_bg), 0)
        } else {
            helper.setVisible(R.id.premium_bg, true)
            // Frames ending in "webp" go through the animated WebP path; every other format loads
            // as a still image.
            if (data.headbox.endsWith("webp")) {
                // One FitCenter serves both still bitmaps and, wrapped in
                // WebpDrawableTransformation, animated WebP frames, so both kinds scale the same
                // way.
                val fitCenter: Transformation<Bitmap> = FitCenter()
                ImageRequestManager.with(mContext)
                    .load(data.headbox)
                    .optionalTransform(fitCenter)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(fitCenter))
                    .into(helper.getView<ImageView>(R.id.premium_bg))
            } else {
                ImageLoader2.getInstance().load(
                    mContext,
                    ImageRequest2.Builder()
                        .setDiskCacheMode(2)
                        .setSource(data.headbox)
                        .setTarget(helper.getView(R.id.premium_bg))
                        .build()
                )
            }

        }
        // Only an eoFollowed of 1 shows the followed icon; every other value shows the unfollow
        // icon.
        if (data.eoFollowed == 1) {
            helper.setImageResource(R.id.btn_follow, R.drawable.ic_homepage_followed)
        } else {
            helper.setImageResource(R.id.btn_follow, R.drawable.ic_homepage_unfollow)
        }

        val country = data.country
        // Only the part after the first underscore is shown: "a_b_c" splits into [a, b, c] and
        // shows "b". Without an underscore the label is not set here.
        if (!TextUtils.isEmpty(country) && country.contains("_")) {
            val split = country.split("_")
            if (split.size > 1) {
                helper.setText(
                    R.id.txt_people_item_country,
                    split[1]
                )
            }
        }
    }
}
