/*
 * Renders gift-pack cells: the name, a count label and the gift icon loaded from its URL, with a
 * default gift drawable shown while loading and when loading fails.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.model.GiftSystemBean;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public class GiftPackAdapter extends BaseQuickAdapter<GiftSystemBean, BaseViewHolder> {

    public GiftPackAdapter() {
        super(R.layout.item_list_gift_pack);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftSystemBean bean) {
        holder.setText(R.id.txt_gift_item_name, bean.name);
        // The count is turned into a string and passed as the argument of the x_num resource, e.g.
        // number 3 is formatted as "3".
        holder.setText(R.id.txt_gift_item_price, mContext.getString(R.string.x_num, "" + bean.number));
        // The load is bound to the App instance rather than the adapter's mContext.
        ImageLoader2.getInstance().load(App.getInstance(), new ImageRequest2.Builder()
                .setSource(bean.gicon)
                .setPlaceholderResId(R.drawable.ic_gift_default)
                .setErrorResId(R.drawable.ic_gift_default)
                .setTarget((ImageView) holder.getView(R.id.img_gift_item_icon))
                .setDiskCacheMode(3)
                .build());
    }
}
