/*
 * Binds rows of past ranking winners in a RecyclerView adapter, using a left or a right layout
 * registered under item types 0 and 1. For each RankHistoryBean, convert hides or shows the
 * identity, sets an online-status label, and picks a queen or king frame and caption. Weekday
 * names are loaded lazily from resources through the adapter's context and reused for every row.
 */
package com.vallavan.hktk.videochat.mvvm.rank.history;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.RankHistoryBean;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.TextViewUtils;
import kotlin.jvm.functions.Function0;

public final class RankHistoryAdapter extends BaseMultiItemQuickAdapter<RankHistoryBean, BaseViewHolder> {
    /**
     * Holds the weekday array once it has been read; filled on the first getWeekNames call.
     */
    public final Lazy weekNames$delegate;

    // Loads the weekday names on first use.
    final class WeekNamesInitializer extends Lambda<String[]> implements Function0<String[]> {

        public WeekNamesInitializer() {
            super(0);
        }

        @Override
        public final String[] invoke() {
            // Reads the array through mContext, which is why the first lookup has to happen while
            // binding rows rather than in the constructor.
            return RankHistoryAdapter.getContext(RankHistoryAdapter.this).getResources().getStringArray(R.array.weekly);
        }
    }

    public RankHistoryAdapter(List<RankHistoryBean> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "data");
        this.weekNames$delegate = LazyKt.lazy(new WeekNamesInitializer());
        // Each bean's item type picks the layout: 0 is the left variant and 1 is the right
        // variant.
        addItemType(0, R.layout.item_rank_history_left);
        addItemType(1, R.layout.item_rank_history_right);
    }

    public static final Context getContext(RankHistoryAdapter adapter) {
        return adapter.mContext;
    }

    public final String[] getWeekNames() {
        return (String[]) this.weekNames$delegate.getValue();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RankHistoryBean rankHistoryBean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(rankHistoryBean, "item");
        // Only 0 counts as not anonymous; any other value shows "***" and the default male head
        // instead of the user's name and picture.
        if (rankHistoryBean.isAnonymous() == 0) {
            baseViewHolder.setText(R.id.name, rankHistoryBean.getUsername());
            ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setSource(rankHistoryBean.getHead()).setTarget((ImageView) baseViewHolder.getView(R.id.head)).setCenterCrop().build());
        } else {
            baseViewHolder.setText(R.id.name, "***");
            baseViewHolder.setImageResource(R.id.head, R.drawable.ic_default_header_male_round);
        }
        // Status values 0, 1 and 2 map to offline, online and calling text, colour and icon; any
        // other value leaves the status view as it was.
        switch (rankHistoryBean.getStatus()) {
            case 0:
                baseViewHolder.setText(R.id.status, this.mContext.getString(R.string.user_status_offline));
                baseViewHolder.setTextColor(R.id.status, this.mContext.getResources().getColor(R.color.offline_text_color));
                TextViewUtils.setDrawableLeft((TextView) baseViewHolder.getView(R.id.status), R.drawable.ic_user_status_offline);
                break;
            case 1:
                baseViewHolder.setText(R.id.status, this.mContext.getString(R.string.user_status_online));
                baseViewHolder.setTextColor(R.id.status, this.mContext.getResources().getColor(R.color.online_text_color));
                TextViewUtils.setDrawableLeft((TextView) baseViewHolder.getView(R.id.status), R.drawable.ic_user_status_online);
                break;
            case 2:
                baseViewHolder.setText(R.id.status, this.mContext.getString(R.string.user_status_calling));
                baseViewHolder.setTextColor(R.id.status, this.mContext.getResources().getColor(R.color.calling_text_color));
                TextViewUtils.setDrawableLeft((TextView) baseViewHolder.getView(R.id.status), R.drawable.ic_user_status_calling);
                break;
        }
        // Gender 2 gets the queen frame and daily_queen caption, and every other value falls
        // through to the king frame and caption.
        if (rankHistoryBean.getGender() == 2) {
            baseViewHolder.setImageResource(R.id.headbox, R.drawable.ic_rank_daily_queen_box);
            // The week string is parsed as an index into the weekday array; for example, "3" picks
            // weekly[3]. Non-numeric text throws NumberFormatException, and an index past the
            // array throws ArrayIndexOutOfBoundsException.
            baseViewHolder.setText(R.id.desc, this.mContext.getString(R.string.daily_queen, getWeekNames()[Integer.parseInt(rankHistoryBean.getWeek())]));
            return;
        }
        baseViewHolder.setText(R.id.desc, this.mContext.getString(R.string.daily_king, getWeekNames()[Integer.parseInt(rankHistoryBean.getWeek())]));
        baseViewHolder.setImageResource(R.id.headbox, R.drawable.ic_rank_daily_king_box);
    }
}
