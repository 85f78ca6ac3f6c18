/*
 * Creates the empty MutableLiveData that carries match-host results for a MatchViewModel. Its lazy
 * field calls invoke on first access to getMatchHostData, and the same holder is returned
 * afterwards.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHostResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class MatchHostDataFactory extends Lambda<MutableLiveData<Resource2<MatchHostResponse>>>
		implements Function0<MutableLiveData<Resource2<MatchHostResponse>>> {
	public MatchHostDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<MatchHostResponse>> invoke() {
		return new MutableLiveData<Resource2<MatchHostResponse>>();
	}

	/**
	 * Holds no state, so this single instance can be shared by every view model.
	 */
	public static final MatchHostDataFactory INSTANCE = new MatchHostDataFactory();
}
