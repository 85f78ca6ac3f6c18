/*
 * Click handler for one pager title: a one-argument Kotlin function that, when invoked with the
 * clicked view, moves the activity's view pager to the tab index it was created with.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HostCoinsReportActivity$TitleNavigatorAdapter$PageSelectListener extends Lambda implements Function1 {

    public final HostCoinsReportActivity activity;

    public final int position;

    public HostCoinsReportActivity$TitleNavigatorAdapter$PageSelectListener(HostCoinsReportActivity hostCoinsReportActivity, int i) {
        // Arity 1 matches invoke, which takes the clicked view as its only argument.
        super(1);
        this.activity = hostCoinsReportActivity;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        selectPage((View) obj);
        return Unit.INSTANCE;
    }

    public final void selectPage(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The pager is null until the activity's initViews has set it. In that case
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached.
        ViewPager pager = HostCoinsReportActivity.getViewPager(this.activity);
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            pager = null;
        }
        pager.setCurrentItem(this.position);
    }
}
