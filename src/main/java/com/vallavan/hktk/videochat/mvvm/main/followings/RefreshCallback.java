/*
 * Posts the loading state into the owning view model's LiveData when the follower list request is
 * subscribed, adapting the Disposable callback to a Kotlin Function1.
 */
package com.vallavan.hktk.videochat.mvvm.main.followings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;

public final class RefreshCallback extends Lambda implements Function1 {
    public final FollowedListViewModel $this_fetchFollowedList;

    public RefreshCallback(FollowedListViewModel followedListViewModel) {
        // Arity 1, matching the single Disposable argument.
        super(1);
        this.$this_fetchFollowedList = followedListViewModel;
    }

    @Override
    public Object invoke(Object disposable) {
        // The Disposable itself is not used; only the subscribe moment matters.
        accept((Disposable) disposable);
        return Unit.INSTANCE;
    }

    public final void accept(Disposable disposable) {
        FollowedListViewModel.access$postRefresh(this.$this_fetchFollowedList, this.$this_fetchFollowedList.getLiveData());
    }
}
