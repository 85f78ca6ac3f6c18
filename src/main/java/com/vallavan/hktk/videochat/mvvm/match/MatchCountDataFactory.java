/*
 * Creates the MutableLiveData that carries match-count results. MatchViewModel wraps the singleton
 * INSTANCE in LazyKt.lazy, so the holder exists only after getMatchCountData is first called.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchCountResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class MatchCountDataFactory extends Lambda<MutableLiveData<Resource2<MatchCountResponse>>>
		implements Function0<MutableLiveData<Resource2<MatchCountResponse>>> {
	public MatchCountDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<MatchCountResponse>> invoke() {
		// The holder starts with no value until the first request reports its start.
		return new MutableLiveData<Resource2<MatchCountResponse>>();
	}

	public static final MatchCountDataFactory INSTANCE = new MatchCountDataFactory();
}
