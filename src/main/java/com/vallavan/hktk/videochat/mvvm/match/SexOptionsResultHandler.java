/*
 * Adapts MatchViewModel to the success consumer of the sex-options request. invoke casts each
 * emitted item to NoneResponse and posts it through postResponse to sexOptionsData, the same
 * holder whose start the refresh handler reported.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SexOptionsResultHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public SexOptionsResultHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // An item of any other type makes this cast throw before anything reaches the LiveData.
        postSexOptionsResult((NoneResponse) value);
        return Unit.INSTANCE;
    }

    public final void postSexOptionsResult(NoneResponse response) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.postResponse(matchViewModel, matchViewModel.getSexOptionsData(), response);
    }
}
