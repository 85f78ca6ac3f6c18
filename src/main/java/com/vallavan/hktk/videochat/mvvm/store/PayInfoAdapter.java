/*
 * Fills one item_pay_info row per PayInfo entry with a name, an optional description built from
 * the entry's bound field, and an image loaded from its pic address.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.PayInfo;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public class PayInfoAdapter extends BaseQuickAdapter<PayInfo, BaseViewHolder> {
    public PayInfoAdapter(List<PayInfo> data) {
        super(R.layout.item_pay_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfo item) {
        helper.setText(R.id.name, item.name);

        // A url_type of 1 hides the description row entirely; any other value shows it.
        if (item.url_type == 1) {
            helper.getView(R.id.desc).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.desc).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.bound)) {
                // The bound field is expected to hold two values joined by a plus sign, such as
                // "100+20", which become the first and second arguments of the wallet_gold_text
                // string before it is rendered as HTML.
                String[] split = item.bound.split("\\+");
                helper.setText(R.id.desc, Html.fromHtml(mContext.getString(R.string.wallet_gold_text, String.valueOf(split[0]), String.valueOf(split[1]))));
            }
        }

        helper.setText(R.id.name, item.name);
        // The image is only requested when pic is non-empty, so rows without a picture keep
        // whatever the view already shows.
        if (!TextUtils.isEmpty(item.pic)) {
            ImageLoader2.getInstance().load(mContext,
                    new ImageRequest2.Builder()
                            .setSource(item.pic)
                            .setTarget((ImageView) helper.getView(R.id.image))
                            .build());
        }

    }
}
