/*
 * Adapts MatchViewModel to the doOnSubscribe callback of the sex-options request. When the request
 * is subscribed, invoke casts the Disposable, ignores it, and reports the start on sexOptionsData
 * through forwardLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SexOptionsRefreshHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public SexOptionsRefreshHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        refreshSexOptions((Disposable) value);
        // Unit.INSTANCE satisfies Function1's return type and is discarded by the method-reference
        // callback.
        return Unit.INSTANCE;
    }

    public final void refreshSexOptions(Disposable disposable) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.forwardLiveData(matchViewModel, matchViewModel.getSexOptionsData());
    }
}
