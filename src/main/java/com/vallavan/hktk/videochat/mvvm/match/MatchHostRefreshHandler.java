/*
 * Adapts MatchViewModel to the doOnSubscribe callback of the match-host request. invoke casts its
 * argument to Disposable, ignores it, and reports the start on matchHostData through the static
 * forwardLiveData bridge.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;

public final class MatchHostRefreshHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public MatchHostRefreshHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast only checks that RxJava passed a Disposable; the value itself is never used.
        refreshMatchHost((Disposable) value);
        return Unit.INSTANCE;
    }

    public final void refreshMatchHost(Disposable disposable) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.forwardLiveData(matchViewModel, matchViewModel.getMatchHostData());
    }
}
