/*
 * Renders premium plan choices from a caller-supplied list (null allowed) as item_premium_item
 * boxes with a day count and a gold price. Each box is styled by its item's isChecked flag. Which
 * item is checked is set by whoever updates the list and refreshes the adapter.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.PremiumItem;

import java.util.List;

public class PremiumItemAdapter extends BaseQuickAdapter<PremiumItem, BaseViewHolder> {
    public PremiumItemAdapter(@Nullable List<PremiumItem> data) {
        super(R.layout.item_premium_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PremiumItem item) {
        // String.valueOf makes this call the String overload of setText, rather than the one that
        // treats an int as a string resource id.
        helper.setText(R.id.day_nums, String.valueOf(item.days));
        helper.setText(R.id.gold, String.valueOf(item.gold));
        helper.setChecked(R.id.layout_box, item.isChecked);

        // Both branches set all three text colors and the background, so a recycled box cannot
        // keep the other state's look. "#ffcccccc" is an opaque light grey.
        if (item.isChecked) {
            helper.setTextColor(R.id.day_nums, Color.WHITE);
            helper.setTextColor(R.id.gold, Color.WHITE);
            helper.setTextColor(R.id.days, Color.WHITE);
            helper.setBackgroundRes(R.id.layout_box, R.drawable.premium_item_drawable_select);
        } else {
            helper.setTextColor(R.id.day_nums, Color.parseColor("#ffcccccc"));
            helper.setTextColor(R.id.gold, Color.parseColor("#ffcccccc"));
            helper.setTextColor(R.id.days, Color.parseColor("#ffcccccc"));
            helper.setBackgroundRes(R.id.layout_box, R.drawable.premium_item_drawable_normal);
        }
    }
}
