/*
 * Renders the VIP level list: convert styles one row per VipBean from its level (0, 4, or any
 * other) and its status, then fills in the row's texts. A row's top connector colour follows the
 * status of the item before it, which previousStatus reads from the adapter data, falling back to
 * lastStatus, the status of the row bound most recently. On non-zero levels, status 2 gives the
 * grey styling, status 0 adds the red dot and the bright reward background, and any other status
 * gets the grey reward background. Level 0 rows hide the reward button, show fixed no-reward texts
 * and register no click on it.
 */
package com.vallavan.hktk.videochat.mvvm.me.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendazo.csstextview.CSSTextView;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.VipBean;

import unnamed.TextViewUtils;

/**
 * Binds one VIP level per row. Each row's top connector colour comes from the status of the item
 * just before it in the list.
 */
public final class TimoVipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

    /**
     * Source of the colours, drawables and format strings for every bound row.
     */
    public Context context;

    public TimoVipAdapter(Context mContext) {
        // Every row, whatever its level, inflates the same item_new_vip layout; level 4 only
        // switches which connector views inside it are visible.
        super(R.layout.item_new_vip);
        this.context = mContext;
    }

    // Status of the previously bound item; used for the top connector when the previous list item is unknown
    public int lastStatus;

    /**
     * Layout positions map directly to data indexes here, so position 3 reads the status of data
     * item 2; position 0 has no item before it and falls back to lastStatus.
     */
    private int previousStatus(BaseViewHolder helper) {
        int position = helper.getLayoutPosition();
        // The upper bound keeps position - 1 inside the list, so an out-of-range layout position
        // also falls back to lastStatus.
        if (position > 0 && position <= getData().size()) {
            return getData().get(position - 1).getStatus();
        }
        return lastStatus;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, VipBean item) {
        TextView textView = helper.getView(R.id.bt_reward);
        View ivRadius = helper.getView(R.id.iv_radius);

        // Level 0 is the first step, so its top connector is always white and it never looks at a
        // previous item.
        if (item.getLevel() == 0) {
            helper.setVisible(R.id.view_red, false);
            textView.setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.white));
            // Status 2 greys the reward text, the bottom connector and the round marker.
            if (item.getStatus() == 2) {
                //未激活
                textView.setTextColor(context.getResources().getColor(R.color.white_0d));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14_gary_f2));
                helper.setBackgroundColor(R.id.view_bottom, context.getResources().getColor(R.color.white_b9));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_gary));
            } else {
                //已经激活
                textView.setTextColor(context.getResources().getColor(R.color.white));
                helper.setBackgroundColor(R.id.view_bottom, context.getResources().getColor(R.color.color_vip_view));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_yellow));
            }
        } else if (item.getLevel() == 4) {
            textView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.view_bottom, false);
            helper.setVisible(R.id.view_bottom4, true);
            helper.setVisible(R.id.iv_radius4, true);
            View ivRadius4 = helper.getView(R.id.iv_radius4);
            // The connector above this row is grey when the item before it has status 2, and the
            // highlight colour otherwise.
            if (previousStatus(helper) == 2) {
                helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.white_b9));
            } else {
                helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.color_vip_view));
            }
            if (item.getStatus() == 2) {
                //未激活
                textView.setTextColor(context.getResources().getColor(R.color.white_0d));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14_gary_f2));
                helper.setBackgroundColor(R.id.view_bottom4, context.getResources().getColor(R.color.white_b9));
                ivRadius4.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_gary));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_gary));
                TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold2);
            } else {
                //已经激活
                textView.setTextColor(context.getResources().getColor(R.color.white));
                helper.setBackgroundColor(R.id.view_bottom4, context.getResources().getColor(R.color.color_vip_view));
                ivRadius4.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_yellow));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_yellow));
                // Status 0 shows the red dot with the bright reward background and gold icon; any
                // other non-2 status clears the dot and uses the grey background.
                if (item.getStatus() == 0) {
                    //已经激活,但是未领取
                    helper.setVisible(R.id.view_red, true);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14));
                    TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold);
                } else {
                    //已经激活,已经领取
                    helper.setVisible(R.id.view_red, false);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14_gary));
                    TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold2);
                }
            }

        } else {
            textView.setVisibility(View.VISIBLE);
            // Same rule as level 4: the previous item's status picks the top connector colour.
            if (previousStatus(helper) == 2) {
                helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.white_b9));
            } else {
                helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.color_vip_view));
            }
            if (item.getStatus() == 2) {
                //未激活
                textView.setTextColor(context.getResources().getColor(R.color.white_0d));
                helper.setBackgroundColor(R.id.iv_radius, context.getResources().getColor(R.color.white_b9));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14_gary_f2));
                helper.setBackgroundColor(R.id.view_bottom, context.getResources().getColor(R.color.white_b9));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_gary));
                TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold2);
            } else {
                //已经激活
                if (item.getLevel() == 1) {
                    helper.setBackgroundColor(R.id.view_top, context.getResources().getColor(R.color.color_vip_view));
                }
                textView.setTextColor(context.getResources().getColor(R.color.white));
                helper.setBackgroundColor(R.id.view_bottom, context.getResources().getColor(R.color.color_vip_view));
                ivRadius.setBackground(context.getResources().getDrawable(R.drawable.bg_vip_radius_14_yellow));
                if (item.getStatus() == 0) {
                    //已经激活,但是未领取
                    helper.setVisible(R.id.view_red, true);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14));
                    TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold);
                } else {
                    //已经激活,已经领取
                    helper.setVisible(R.id.view_red, false);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_vip_reward_14_gary));
                    TextViewUtils.setIconRes(textView, R.drawable.ic_new_vip_gold2);
                }
            }

        }
        // Stored only after previousStatus has been read above, so the fallback for the next bind
        // is this row's status.
        lastStatus = item.getStatus();

        // Level 0 gets fixed English texts and no reward button value, since it has no reward or
        // bonus.
        if (item.getLevel() == 0) {
            helper.setText(R.id.tv_vip_level, "VIP " + item.getLevel());
            helper.setText(R.id.ctv_vip_number, "No coins reward");
            helper.setText(R.id.ctv_vip_percent, "No coins bonus");
            helper.setText(R.id.tv_vip_level2, "No VIP Badge");
        } else {
            helper.setText(R.id.bt_reward, String.valueOf(item.getReward_gold()));
            helper.setText(R.id.tv_vip_level2, context.getString(R.string.vip_text, item.getLevel()));
            // Registers the reward button as a child click of the adapter, so the adapter's
            // item-child click listener receives taps on it.
            helper.addOnClickListener(R.id.bt_reward);
            helper.setText(R.id.tv_vip_level, "VIP " + item.getLevel());
            CSSTextView ctv_vip_number = helper.getView(R.id.ctv_vip_number);
            CSSTextView ctv_vip_percent = helper.getView(R.id.ctv_vip_percent);
            ctv_vip_number.setText(context.getString(R.string.reward_vip, String.valueOf(item.getReward_gold())));
            ctv_vip_percent.setText(context.getString(R.string.vip_percent, item.getPercent() + "%"));
            // The span calls pass the same strings that were formatted into the texts, so a reward
            // of 500 styles "500" in gold at size 16, and a percent of 10 styles "10%".
            ctv_vip_number.setSpanColor(String.valueOf(item.getReward_gold()), context.getResources().getColor(R.color.timo_gold_color));
            ctv_vip_number.setSpanTextSize(String.valueOf(item.getReward_gold()), 16);
            ctv_vip_percent.setSpanTextSize(item.getPercent() + "%", 16);
            ctv_vip_percent.setSpanColor(item.getPercent() + "%", context.getResources().getColor(R.color.timo_gold_color));
        }
    }
}
