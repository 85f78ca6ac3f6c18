/*
 * Holds the first page of official notices in one LiveData: fetchOfficials posts a loading state
 * when the request is subscribed, then posts success with the list response. Failures go to a
 * ResponseErrorObserver bound to the same LiveData.
 */
package com.vallavan.hktk.videochat.mvvm.msg;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.OfficialResponse;

import io.reactivex.disposables.Disposable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;

/**
 * The official notices (GET /msg/officials) shown above the conversations.
 */
public final class OfficialViewModel extends BaseViewModel {
    public final MutableLiveData<Resource2<ListResponse<OfficialResponse>>> officialData = new MutableLiveData<>();

    public MutableLiveData<Resource2<ListResponse<OfficialResponse>>> getOfficialData() {
        return this.officialData;
    }

    /**
     * Loads the first page of notices.
     */
    public void fetchOfficials() {
        Disposable disposable = ApiRepository.INSTANCE.getOfficialList(1)
                .doOnSubscribe(d -> postLoading(getOfficialData()))
                .subscribe(response -> postSuccess(getOfficialData(), response),
                        new ResponseErrorObserver(getOfficialData()));
        // The subscription is handed to the base view model's addDisposable so it is tracked
        // rather than dropped.
        addDisposable(disposable);
    }
}
