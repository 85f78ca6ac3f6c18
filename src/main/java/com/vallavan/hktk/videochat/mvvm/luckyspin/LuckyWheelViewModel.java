/*
 * Holds two independent Resource2 LiveData channels, one for the wheel config and one for spin
 * results. Each is fed by an Rx call that posts loading when subscribed, then posts the success
 * or, through ErrorConsumer, the error. Every subscription is handed to addDisposable. The
 * activity observes both channels and decides what a result means.
 */
package com.vallavan.hktk.videochat.mvvm.luckyspin;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.LuckyWheelResponse;
import com.vallavan.hktk.videochat.model.response.WheelConfigResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.ErrorConsumer;
import unnamed.Resource2;

/**
 * The lucky wheel: its prizes and spin cost, and one spin's result.
 */
public final class LuckyWheelViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<WheelConfigResponse>> configLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource2<LuckyWheelResponse>> spinLiveData = new MutableLiveData<>();

    public final MutableLiveData<Resource2<WheelConfigResponse>> getConfigLiveData() {
        return this.configLiveData;
    }

    public final MutableLiveData<Resource2<LuckyWheelResponse>> getSpinLiveData() {
        return this.spinLiveData;
    }

    /** Loads the prizes: the premium wheel's set, or the basic one. */
    public final void loadConfig(boolean premium) {
        // True picks getWheelConfig, false picks getBasicWheelConfig; both results land in the
        // same configLiveData.
        Observable<WheelConfigResponse> call = premium
                ? ApiRepository.INSTANCE.getWheelConfig()
                : ApiRepository.INSTANCE.getBasicWheelConfig();
        Disposable disposable = call
                .doOnSubscribe(d -> postLoading(this.configLiveData))
                .subscribe(response -> postSuccess(this.configLiveData, response),
                        new ErrorConsumer(this.configLiveData));
        addDisposable(disposable);
    }

    /** Spins once; the server picks the prize and charges the spin. */
    public final void spin() {
        // Every call starts a new request; repeated spins are held back only by the activity's
        // spinning flag.
        Disposable disposable = ApiRepository.INSTANCE.startLuckyWheel()
                .doOnSubscribe(d -> postLoading(this.spinLiveData))
                .subscribe(response -> postSuccess(this.spinLiveData, response),
                        new ErrorConsumer(this.spinLiveData));
        addDisposable(disposable);
    }
}
