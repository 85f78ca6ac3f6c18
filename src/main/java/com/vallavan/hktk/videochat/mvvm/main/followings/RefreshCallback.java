package com.vallavan.hktk.videochat.mvvm.main.followings;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIllIlIlIIIl;
import unnamed.llllIllIlIllIII;

public final class RefreshCallback extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
    public final FollowedListViewModel $this_fetchFollowedList;

    public RefreshCallback(FollowedListViewModel followedListViewModel) {
        super(1);
        this.$this_fetchFollowedList = followedListViewModel;
    }

    @Override
    public Object invoke(Object disposable) {
        accept((llllIllIlIllIII) disposable);
        // invokeCallback discards this value.
        return IlIllIlIlIIIl.lllIlllIIIIlllI;
    }

    /**
     * The disposable is ignored. Subscribing only posts the loading state to the view model's
     * liveData.
     */
    public final void accept(llllIllIlIllIII disposable) {
        FollowedListViewModel.access$postRefresh(this.$this_fetchFollowedList, this.$this_fetchFollowedList.getLiveData());
    }
}
