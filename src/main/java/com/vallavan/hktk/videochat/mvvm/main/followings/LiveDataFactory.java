/*
 * Supplies the function that liveData$delegate in FollowedListViewModel calls once, on first
 * access, to create an empty MutableLiveData for the followed list.
 */
package com.vallavan.hktk.videochat.mvvm.main.followings;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class LiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> implements Function0<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> {
    /**
     * Holds no state, so one shared instance serves every view model, while each invoke still
     * returns a new LiveData.
     */
    public static final LiveDataFactory INSTANCE = new LiveDataFactory();

    public LiveDataFactory() {
        // Arity 0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> invoke() {
        return new MutableLiveData<>();
    }
}
