/*
 * Creates a new, empty MutableLiveData for Resource2<UserInfoResponse>. The view model's
 * userInfoLiveData calls the shared INSTANCE once, lazily, and fetchUserInfo then posts loading,
 * the profile response or an error into it.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class UserInfoLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<UserInfoResponse>>>
        implements Function0<MutableLiveData<Resource2<UserInfoResponse>>> {
    public static final UserInfoLiveDataFactory INSTANCE;

    public UserInfoLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UserInfoResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        UserInfoLiveDataFactory instance = new UserInfoLiveDataFactory();
        INSTANCE = instance;
    }
}
