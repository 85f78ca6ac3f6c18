/*
 * Builds the empty MutableLiveData behind getUserInfoLiveData; LazyKt.lazy runs invoke on first
 * access and keeps the holder for the view model.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class UserInfoLiveDataFactory extends Lambda<MutableLiveData<Resource2<UserInfoResponse>>> implements Function0<MutableLiveData<Resource2<UserInfoResponse>>> {
    public static final UserInfoLiveDataFactory INSTANCE = new UserInfoLiveDataFactory();

    public UserInfoLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UserInfoResponse>> invoke() {
        // The holder has no value until fetchUserInfo posts loading.
        return new MutableLiveData<>();
    }
}
