/*
 * Adapts MatchViewModel to the success consumer of the match-host request. invoke casts each
 * emitted item to MatchHostResponse and hands it to postResponse with matchHostData, the LiveData
 * whose start the refresh handler reported.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.model.response.MatchHostResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MatchHostResultHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public MatchHostResultHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        postMatchHostResult((MatchHostResponse) value);
        return Unit.INSTANCE;
    }

    public final void postMatchHostResult(MatchHostResponse response) {
        MatchViewModel matchViewModel = viewModel;
        // The view model field is fixed at construction, so results always land on the model that
        // started the request.
        MatchViewModel.postResponse(matchViewModel, matchViewModel.getMatchHostData(), response);
    }
}
