/*
 * Binds each DailyRewardResponse to a row of the item_daily_dollar_reward layout. Each row gets
 * the icon, a star rating sized by row position, the title, progress text and bar, the reward
 * amount and a start button. The button's label, colors and enabled state depend on whether the
 * reward was received and whether progress has reached the target. Taps on the start button are
 * registered as child clicks on this adapter, so its owner handles them.
 */
package com.vallavan.hktk.videochat.mvvm.daily;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.borjabravo.simpleratingbar.SimpleRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.widgets.user.HorizontalProgressView;

import java.util.Locale;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public final class DailyDollarRewardAdapter extends BaseQuickAdapter<DailyRewardResponse, BaseViewHolder> {

    public DailyDollarRewardAdapter() {
        super(R.layout.item_daily_dollar_reward);
    }


    @Override
    public void convert(BaseViewHolder helper, DailyRewardResponse item) {
        // Loads the icon, then gives the rating bar position+1 stars, all filled, so the first row
        // shows one star and the third shows three.
        ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder().setSource(item.getIcon())
                .setTarget((ImageView) helper.getView(R.id.icon))
                .setDiskCacheMode(2)
                .build());
        ((SimpleRatingBar)helper.getView(R.id.rating_bar)).setRatingCount(helper.getAdapterPosition() + 1);
        ((SimpleRatingBar)helper.getView(R.id.rating_bar)).setRating(helper.getAdapterPosition() + 1);
        helper.setText(R.id.title, item.getName());
        // A positive target shows "process/target" and a percentage bar. The 1f forces float math
        // so the ratio does not truncate to zero: 3 of 5 gives 3f/5*100 = 60.
        if (item.getTarget() > 0) {
            helper.setText(R.id.process, String.format(Locale.ENGLISH, "%d/%d", item.getProcess(), item.getTarget()));
            View view = helper.getView(R.id.progressView);
            ((HorizontalProgressView) view).setProgress((int) (item.getProcess() * 1f / item.getTarget() * 100));
        } else {
            // With no target there is no ratio, so only the raw count is placed into the
            // invite_process string.
            helper.setText(R.id.process, mContext.getString(R.string.invite_process,String.valueOf(item.getProcess())));
        }
        helper.setText(R.id.reward, "+" + item.getReward());

        // Holders are recycled, so each branch sets text, color, background and enabled state,
        // overwriting whatever the previous item left.
        if (item.isReceived() == 1) {//不能领取
            helper.setTextColor(R.id.start, Color.parseColor("#BFBFBF"));
            helper.setText(R.id.start, mContext.getString(R.string.complete));
            helper.setBackgroundRes(R.id.start, R.drawable.bg_daily_task_start);
            helper.setEnabled(R.id.start, false);
        } else {
            helper.setEnabled(R.id.start, true);
            //能领取
            if (item.getProcess() >= item.getTarget() && item.getTarget() > 0) {
                // This state is reached only when target > 0 and process >= target, e.g. 5 of 5; a
                // row with target 0 always shows go instead.
                helper.setText(R.id.start, R.string.get);
                helper.setTextColor(R.id.start, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.start, R.drawable.shape_daily_task_get);
            } else {
                helper.setTextColor(R.id.start, Color.parseColor("#2CA7B1"));
                helper.setBackgroundRes(R.id.start, R.drawable.bg_daily_task_start);
                helper.setText(R.id.start, R.string.go);
            }
            // Only unreceived rows register the click, and they are also the only rows left
            // enabled.
            helper.addOnClickListener(R.id.start);
        }
    }
}
