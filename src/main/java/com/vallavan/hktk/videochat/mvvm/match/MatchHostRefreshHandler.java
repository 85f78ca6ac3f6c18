package com.vallavan.hktk.videochat.mvvm.match;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;
import unnamed.Disposable;

/**
 * doOnSubscribe callback of subscribeMatchHost. It ignores the Disposable and marks
 * getMatchHostData as loading before the request emits.
 */
public final class MatchHostRefreshHandler extends LambdaBase implements Function1 {
    public final MatchViewModel viewModel;

    public MatchHostRefreshHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        refreshMatchHost((Disposable) value);
        return Unit.INSTANCE;
    }

    public final void refreshMatchHost(Disposable disposable) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.forwardLiveData(matchViewModel, matchViewModel.getMatchHostData());
    }
}
