/*
 * Fetches rank history for a type from the shared ApiRepository and reports its progress through
 * one MutableLiveData. The LiveData is created lazily on first access and the same instance is
 * returned after that. loadRankHistory posts a loading state when the request is subscribed, a
 * success value for each response, and errors through ResponseErrorObserver. Its subscription is
 * handed to the base class through addDisposable.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.RankHistoryResponse;

public final class RankHistoryViewModel extends BaseViewModel {
    public final Lazy liveDataLazy = LazyKt.lazy(LiveDataSupplier.INSTANCE);

    public final MutableLiveData<Resource2<RankHistoryResponse>> getLiveData() {
        return (MutableLiveData) liveDataLazy.getValue();
    }

    /**
     * Each call starts a separate request, and all requests post into the same LiveData.
     */
    public final void loadRankHistory(int type) {
        ApiRepository repository = ApiRepository.instance;

        Observable call = repository.getRankHistory(type);

        // Posts the loading state as soon as the request is subscribed
        final class SubscribeAction extends Lambda implements Function1 {
            public SubscribeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSubscribe((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void onSubscribe(Disposable disposable) {
                RankHistoryViewModel.this.postLoading(RankHistoryViewModel.this.getLiveData());
            }
        }
        Function1 action = new SubscribeAction();

        // The loading state is posted when the subscription starts, so it comes before any success
        // or error posted for that request.
        Disposable disposable = call.doOnSubscribe(obj -> action.invoke(obj))
                .subscribe(rankHistoryResponse -> {
                    MutableLiveData<Resource2<RankHistoryResponse>> liveData = getLiveData();
                    postSuccess(liveData, (RankHistoryResponse) rankHistoryResponse);
                }, new ResponseErrorObserver(getLiveData()));
        // Registering the subscription lets BaseViewModel take charge of it and dispose it.
        addDisposable(disposable);

    }
}
