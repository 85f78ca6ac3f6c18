/*
 * Adapts MatchViewModel to the success consumer of the join-pool request. invoke casts the emitted
 * item to NoneResponse and posts it with postResponse to the same join-pool LiveData on which the
 * refresh handler reported the start.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class JoinPoolResultHandler extends Lambda implements Function1 {
    public final MatchViewModel viewModel;

    public JoinPoolResultHandler(MatchViewModel viewModel) {
        super( 1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // An item that is not a NoneResponse makes this cast throw ClassCastException before
        // anything is posted.
        postJoinPoolResult((NoneResponse) value);
        return Unit.INSTANCE;
    }

    public final void postJoinPoolResult(NoneResponse response) {
        MatchViewModel matchViewModel = viewModel;
        MatchViewModel.postResponse(matchViewModel, matchViewModel.getJoinPoolData(), response);
    }
}
