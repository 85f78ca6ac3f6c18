package com.vallavan.hktk.videochat.mvvm.match;

import unnamed.Disposable;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * doOnSubscribe callback of subscribeJoinPool. It ignores the Disposable and marks getJoinPoolData
 * as loading before the request emits.
 */
public final class JoinPoolRefreshHandler extends LambdaBase implements Function1 {
    public final MatchViewModel viewModel;

    public JoinPoolRefreshHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        refreshJoinPool((Disposable) value);
        return Unit.INSTANCE;
    }

    public final void refreshJoinPool(Disposable disposable) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.forwardLiveData(matchViewModel, matchViewModel.getJoinPoolData());
    }
}
