/*
 * Adapts MatchViewModel to the RxJava doOnSubscribe callback of the join-pool request. When that
 * request is subscribed, invoke receives the Disposable, ignores it, and reports the start on the
 * view model's join-pool LiveData through forwardLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class JoinPoolRefreshHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public JoinPoolRefreshHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        refreshJoinPool((Disposable) value);
        // Function1 must return a value, so Unit.INSTANCE is returned; the method reference used
        // as the subscribe callback discards it.
        return Unit.INSTANCE;
    }

    public final void refreshJoinPool(Disposable disposable) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.forwardLiveData(matchViewModel, matchViewModel.getJoinPoolData());
    }
}
