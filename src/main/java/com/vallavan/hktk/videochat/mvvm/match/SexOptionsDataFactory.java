/*
 * Supplies the empty MutableLiveData that holds sex-option results for a MatchViewModel. It is
 * created lazily through the shared INSTANCE on the first getSexOptionsData call.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class SexOptionsDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
		implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
	public SexOptionsDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<NoneResponse>> invoke() {
		// Each call yields a distinct holder; sharing happens only through the view model's Lazy.
		return new MutableLiveData<Resource2<NoneResponse>>();
	}

	public static final SexOptionsDataFactory INSTANCE = new SexOptionsDataFactory();
}
