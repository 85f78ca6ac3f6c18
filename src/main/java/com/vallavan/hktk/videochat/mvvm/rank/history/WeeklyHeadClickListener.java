/*
 * A Kotlin one-argument function that handles clicks on the weekly headline avatar: invoke casts
 * its argument to the clicked View and opens the user page of the first weekly entry, using the
 * fragment's context.
 */
package com.vallavan.hktk.videochat.mvvm.rank.history;

import android.view.View;

import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.model.RankHistoryBean;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class WeeklyHeadClickListener extends Lambda implements Function1 {

    public final RankHistoryFragment fragment;
    public final List<RankHistoryBean> weeklyRank;

    public WeeklyHeadClickListener(RankHistoryFragment fragment, List<RankHistoryBean> weeklyRank) {
        super(1);
        this.fragment = fragment;
        this.weeklyRank = weeklyRank;
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }

    /**
     * Assumes weeklyRank is non-empty; onResponse only builds this listener when the list has a
     * non-anonymous first entry.
     */
    public final void onClick(View it) {
        LoginManager.getInstance().toUserPage(fragment.getContext(), ((RankHistoryBean) weeklyRank.get(0)).getAid());
    }
}
