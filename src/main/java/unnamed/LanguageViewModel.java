/*
 * Loads the language list and sends a language update through ApiRepository, publishing each
 * outcome into its own MutableLiveData. Each LiveData is created lazily on the first getter call
 * and reused afterward, so observers and the Rx callbacks share one instance. Every subscription
 * is handed to addDisposable, and errors go to an ErrorConsumer bound to the same LiveData as the
 * success path.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.LanguageInfo;

public final class LanguageViewModel extends BaseViewModel {
    public final Lazy languageListLiveData = LazyKt.lazy(LanguageListSupplier.INSTANCE);
    public final Lazy updateResultLiveData = LazyKt.lazy(UpdateResultSupplier.INSTANCE);

    public final MutableLiveData<Resource2<ListResponse<LanguageInfo>>> getLanguageListLiveData() {
        // The cast is unchecked, but the lazy holder only yields the value made by
        // LanguageListSupplier.
        return (MutableLiveData<Resource2<ListResponse<LanguageInfo>>>) this.languageListLiveData.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUpdateResultLiveData() {
        return (MutableLiveData<Resource2<NoneResponse>>) this.updateResultLiveData.getValue();
    }

    public final void loadLanguages() {
        Disposable disposable = ApiRepository.INSTANCE.getLanguages().subscribe(result -> {
            postSuccess(getLanguageListLiveData(), result);
        }, new ErrorConsumer(getLanguageListLiveData()));
        addDisposable(disposable);
    }

    public final void updateLanguage2(String languageCode) {
        Observable<NoneResponse> observable = ApiRepository.INSTANCE.updateLanguage(languageCode);
        // Loading is posted when the subscription starts, before any result arrives; loadLanguages
        // posts no loading state.
        Disposable disposable = observable.doOnSubscribe(subscription -> postLoading(LanguageViewModel.this.getUpdateResultLiveData())).subscribe(it -> {
            postSuccess(LanguageViewModel.this.getUpdateResultLiveData(), it);
        }, new ErrorConsumer(getUpdateResultLiveData()));
        addDisposable(disposable);
    }


}
