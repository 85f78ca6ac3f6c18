/*
 * Creates a new, empty MutableLiveData for Resource2<ListResponse<UserVideoResponse>>. The view
 * model's userVideoLiveData calls the shared INSTANCE once, lazily, and fetchUserVideos then posts
 * each refreshed or next page, loading states and errors into that one holder.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserVideoResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;

public final class UserVideoLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<ListResponse<UserVideoResponse>>>>
        implements Function0<MutableLiveData<Resource2<ListResponse<UserVideoResponse>>>> {
    public static final UserVideoLiveDataFactory INSTANCE;

    public UserVideoLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<UserVideoResponse>>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        UserVideoLiveDataFactory instance = new UserVideoLiveDataFactory();
        INSTANCE = instance;
    }
}
