/*
 * Creates the empty MutableLiveData that carries pages of match history wrapped in ListResponse.
 * MatchViewModel builds it lazily through INSTANCE when getMatchRecordData is first called, and
 * getMatchRecord2 reports each page's start, result or error on it.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;

public final class MatchRecordDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>>
		implements Function0<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>> {
	public MatchRecordDataFactory() {
		super( 0);
	}

	@Override
	public final MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>> invoke() {
		// One holder serves refreshes and further pages alike.
		return new MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>();
	}

	public static final MatchRecordDataFactory INSTANCE = new MatchRecordDataFactory();
}
