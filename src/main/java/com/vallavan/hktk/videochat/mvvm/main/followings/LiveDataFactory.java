package com.vallavan.hktk.videochat.mvvm.main.followings;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.IIIIlIIIllIllll;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.llIllIlIlIIIIl;

public final class LiveDataFactory extends IIIIlIIIllIllll<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> implements llIllIlIlIIIIl<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> {
    /**
     * One shared instance is enough, since invoke keeps no state and returns a new, empty
     * MutableLiveData on every call.
     */
    public static final LiveDataFactory INSTANCE = new LiveDataFactory();

    public LiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> invoke() {
        return new MutableLiveData<>();
    }
}
