/*
 * Binds DailyRewardResponse rows into the item_daily_dollar_reward layout, the same layout the
 * dollar daily list uses, but with its rating bar hidden. Each row shows the icon, the title,
 * progress text plus a percentage bar when a target exists, the reward, and a start button. The
 * button's state is chosen from the received flag and from whether process has met a positive
 * target. Start-button taps are exposed through the adapter's child-click mechanism for its owner
 * to handle.
 */
package com.vallavan.hktk.videochat.mvvm.daily;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.widgets.user.HorizontalProgressView;

import java.util.Locale;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public final class WeeklyDollarRewardAdapter extends BaseQuickAdapter<DailyRewardResponse, BaseViewHolder> {

    public WeeklyDollarRewardAdapter() {
        super(R.layout.item_daily_dollar_reward);
    }

    @Override
    public void convert(BaseViewHolder helper, DailyRewardResponse item) {
        // Loads the row icon from the item's source into the icon view before the text fields are
        // set.
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder().setSource(item.getIcon())
                .setTarget((ImageView) helper.getView(R.id.icon))
                .setDiskCacheMode(2)
                .build());
        // Passing false to setGone hides the rating bar, which the shared layout contains but this
        // list does not use.
        helper.setGone(R.id.rating_bar,false);
        helper.setText(R.id.title, item.getName());
        // With process 4 and target 10, the text reads "4/10" and the bar gets (int)(4f/10*100) =
        // 40.
        if (item.getTarget() > 0) {
            helper.setText(R.id.process, String.format(Locale.ENGLISH, "%d/%d", item.getProcess(), item.getTarget()));
            View view = helper.getView(R.id.progressView);
            ((HorizontalProgressView) view).setProgress((int) (item.getProcess() * 1f / item.getTarget() * 100));
        } else {
            // Targetless items only show how many have been counted, via the invite_process
            // string.
            helper.setText(R.id.process, mContext.getString(R.string.invite_process,String.valueOf(item.getProcess())));
        }
        helper.setText(R.id.reward, "+" + item.getReward());

        // Both branches set label, color, background and enabled state because a reused holder
        // would otherwise show the previous row's button.
        if (item.isReceived() == 1) {//不能领取
            helper.setTextColor(R.id.start, Color.parseColor("#BFBFBF"));
            helper.setText(R.id.start, mContext.getString(R.string.complete));
            helper.setBackgroundRes(R.id.start, R.drawable.bg_daily_task_start);
            helper.setEnabled(R.id.start, false);
        } else {
            helper.setEnabled(R.id.start, true);
            //能领取
            if (item.getProcess() >= item.getTarget() && item.getTarget() > 0) {
                // Only a positive target that process has met or passed reaches get; with target 0
                // the button always reads go.
                helper.setText(R.id.start, R.string.get);
                helper.setTextColor(R.id.start, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.start, R.drawable.shape_daily_task_get);
            } else {
                helper.setTextColor(R.id.start, Color.parseColor("#2CA7B1"));
                helper.setBackgroundRes(R.id.start, R.drawable.bg_daily_task_start);
                helper.setText(R.id.start, R.string.go);
            }
            // Only rows that are not received register the click.
            helper.addOnClickListener(R.id.start);
        }
    }
}
