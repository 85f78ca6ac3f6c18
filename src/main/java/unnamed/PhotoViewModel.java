/*
 * Loads banner details and unlocks photo albums through the shared API service, and publishes
 * loading, success and error states into two lazily created LiveData holders. On subscribe, each
 * request posts loading. It then posts success with the response, or passes failures to a
 * LiveDataErrorConsumer bound to the same LiveData. The subscription is handed to addDisposable in
 * the base class.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.BannerListBean;

public final class PhotoViewModel extends BaseViewModel {
    /**
     * Built on the first getBannerLiveData call; every later post and observer shares this
     * instance.
     */
    public final Lazy bannerLiveDataHolder = LazyKt.lazy(BannerLiveDataFactory.INSTANCE);
    /**
     * Same lazy pattern as the banner holder, for unlock results.
     */
    public final Lazy unlockLiveDataHolder = LazyKt.lazy(NoneLiveDataFactory.INSTANCE);

    /**
     * 轮播图
     */
    public final void loadBanner(String mId){
        Observable apiCall = ApiProvider.service.getBannerDetail(mId);
        Disposable disposable = apiCall
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public final void accept(Disposable disposable) {
                        // Runs when subscribing, before any response, so observers see loading
                        // first.
                        PhotoViewModel.this.postLoading(PhotoViewModel.this.getBannerLiveData());
                    }
                }).subscribe(new Consumer<BannerListBean>() {

                    @Override
                    public final void accept(BannerListBean it) {
                        PhotoViewModel.this.postSuccess(PhotoViewModel.this.getBannerLiveData(), it);
                    }
                }, new LiveDataErrorConsumer(getBannerLiveData()));
        addDisposable(disposable);
    }

    /**
     * 解锁相册
     */
    public final void unlockPhoto(String id) {
        Observable observable = ApiProvider.service.unlockPhoto(id);
        Disposable disposable = observable
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public final void accept(Disposable disposable) {
                        PhotoViewModel.this.postLoading(PhotoViewModel.this.getUnlockLiveData());
                    }
                }).subscribe(new Consumer<NoneResponse>() {

                    @Override
                    public final void accept(NoneResponse it) {
                        PhotoViewModel.this.postSuccess(PhotoViewModel.this.getUnlockLiveData(), it);
                    }
                }, new LiveDataErrorConsumer(getUnlockLiveData()));
        this.addDisposable(disposable);
    }


    public final MutableLiveData<Resource2<BannerListBean>> getBannerLiveData() {
        // Unchecked cast, because the lazy holder is untyped; its factory only ever produces this
        // LiveData type.
        return (MutableLiveData) bannerLiveDataHolder.getValue();
    }

    public final MutableLiveData<Resource2<NoneResponse>> getUnlockLiveData() {
        // Unchecked cast, as for the banner LiveData.
        return (MutableLiveData) unlockLiveDataHolder.getValue();
    }
}
