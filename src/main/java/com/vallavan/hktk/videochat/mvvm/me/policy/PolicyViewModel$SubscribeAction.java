/*
 * Runs when the policy request is subscribed to. It ignores the Disposable and posts a loading
 * state to the held view model's policy LiveData, so observers see loading before any success or
 * error.
 */
package com.vallavan.hktk.videochat.mvvm.me.policy;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PolicyViewModel$SubscribeAction extends Lambda implements Function1 {
    /**
     * The view model whose LiveData receives the loading state. It is set once, in the
     * constructor.
     */
    public final PolicyViewModel $this_loadAction;

    public PolicyViewModel$SubscribeAction(PolicyViewModel policyViewModel) {
        super(1);
        this.$this_loadAction = policyViewModel;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Disposable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Disposable disposable) {
        PolicyViewModel.accessRefreshLiveData(this.$this_loadAction, this.$this_loadAction.getPolicyLiveData());
    }
}
