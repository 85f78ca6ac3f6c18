/*
 * Handles a click on one ranking tab title: ViewUtils.setOnClick calls invoke with the clicked
 * view, which casts it and moves the activity's ViewPager to the stored tab index.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TitleClickListener extends Lambda implements Function1 {
    public final RankingActivity activity;
    public final int position;

    public TitleClickListener(RankingActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View) view);
        return Unit.INSTANCE;
    }

    /**
     * Throws if the view is null, and does nothing if the activity has no pager.
     */
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ViewPager pager = RankingActivity.getViewPager(activity);
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }
}
