/*
 * Posts the profile request's states to one LiveData. Loading is posted when the request is
 * subscribed, followed by the PersonalInfoResponse or by the error through ErrorConsumer. The
 * subscription is handed to addDisposable.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

import io.reactivex.disposables.Disposable;

/**
 * View model of the VIP detail screen: reloads the user's profile, which also refreshes the VIP
 * level kept in UserInfo (ApiRepository.getPersonalInfo stores it before the result is posted).
 */
public final class VipViewModel extends BaseViewModel {
    private final MutableLiveData<Resource2<PersonalInfoResponse>> personalInfoLiveData = new MutableLiveData<>();

    public final MutableLiveData<Resource2<PersonalInfoResponse>> getPersonalInfoLiveData() {
        return this.personalInfoLiveData;
    }

    /** edit is the server's "edit" flag of the profile request (0 for a plain read). */
    public final void fetchUserInfo(int edit) {
        // edit is passed to ApiRepository.getPersonalInfo unchanged.
        Disposable disposable = ApiRepository.INSTANCE.getPersonalInfo(edit)
                .doOnSubscribe(d -> postLoading(this.personalInfoLiveData))
                .subscribe(response -> postSuccess(this.personalInfoLiveData, response),
                        new ErrorConsumer(this.personalInfoLiveData));
        addDisposable(disposable);
    }
}
