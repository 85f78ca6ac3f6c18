/*
 * Creates the empty MutableLiveData that carries user-info results. MatchViewModel keeps it behind
 * a Lazy built from INSTANCE, so it is created only on the first getUserInfoData call.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class UserInfoDataFactory extends Lambda<MutableLiveData<Resource2<UserInfoResponse>>>
		implements Function0<MutableLiveData<Resource2<UserInfoResponse>>> {
	public UserInfoDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<UserInfoResponse>> invoke() {
		// Starts without a value; fetchUserInfo fills it.
		return new MutableLiveData<Resource2<UserInfoResponse>>();
	}

	public static final UserInfoDataFactory INSTANCE = new UserInfoDataFactory();
}
