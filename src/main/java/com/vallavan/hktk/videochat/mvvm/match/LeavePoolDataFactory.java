/*
 * Supplies an empty MutableLiveData for leave-pool results. It is stateless, so one shared
 * INSTANCE serves every MatchViewModel that lazily creates its leave-pool holder.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class LeavePoolDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
		implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
	public LeavePoolDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<NoneResponse>> invoke() {
		// A new object comes back on each call; the Lazy in the view model makes sure that happens
		// only once per view model.
		return new MutableLiveData<Resource2<NoneResponse>>();
	}

	public static final LeavePoolDataFactory INSTANCE = new LeavePoolDataFactory();
}
