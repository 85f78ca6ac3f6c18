/*
 * Supplies the empty MutableLiveData for the results of sending a video match message. The shared
 * stateless INSTANCE is wrapped by each MatchViewModel in its own Lazy.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.SMResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class VideoSMDataFactory extends Lambda<MutableLiveData<Resource2<SMResponse>>>
		implements Function0<MutableLiveData<Resource2<SMResponse>>> {
	public VideoSMDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<SMResponse>> invoke() {
		// A new holder is made per invoke, so view models never share state.
		return new MutableLiveData<Resource2<SMResponse>>();
	}

	public static final VideoSMDataFactory INSTANCE = new VideoSMDataFactory();
}
