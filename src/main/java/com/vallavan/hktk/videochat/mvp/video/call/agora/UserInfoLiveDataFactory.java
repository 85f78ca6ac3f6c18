package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Builds the LiveData that fetchUserInfo fills. It is created on first access and starts with no
 * value.
 */
public final class UserInfoLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<UserInfoResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<UserInfoResponse>>> {
    public static final UserInfoLiveDataFactory INSTANCE = new UserInfoLiveDataFactory();

    public UserInfoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UserInfoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
