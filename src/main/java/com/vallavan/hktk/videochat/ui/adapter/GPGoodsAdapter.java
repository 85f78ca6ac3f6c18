/*
 * Renders store packages: each row shows the gold amount, a package image and the price string on
 * the buy button. When a package carries any bonus, the gold text comes from a formatted string
 * resource parsed as HTML.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.DiamondGPStoreListBean;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public class GPGoodsAdapter extends BaseQuickAdapter<DiamondGPStoreListBean, BaseViewHolder> {

    public GPGoodsAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondGPStoreListBean bean) {
        // With both bonuses zero the label is the plain gold count; otherwise they are summed,
        // e.g. gold 100, reward_gold 20 and bind_reward 10 pass "100" and "30" to
        // wallet_gold_text.
        if (bean.reward_gold == 0 && bean.bind_reward == 0) {
            holder.setText(R.id.tv_gold, String.valueOf(bean.gold));
        } else {
            holder.setText(R.id.tv_gold, Html.fromHtml(mContext.getString(R.string.wallet_gold_text, String.valueOf(bean.gold), String.valueOf(bean.reward_gold + bean.bind_reward))));
        }
        // An empty or null image shows the bundled coin drawable, which is also the placeholder
        // while a circle-cropped remote image loads.
        if (TextUtils.isEmpty(bean.image)) {
            holder.setImageResource(R.id.image_money, R.drawable.ic_golds_1);
        } else {
            ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                    .setSource(bean.image)
                    .setTarget((ImageView) holder.getView(R.id.image_money))
                    .setCircleCrop()
                    .setPlaceholderResId(R.drawable.ic_golds_1)
                    .setDiskCacheMode(3)
                    .build());
        }
        holder.setText(R.id.btn_buy, bean.gpPrice);
    }
}
