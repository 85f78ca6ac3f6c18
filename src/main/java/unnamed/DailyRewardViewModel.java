/*
 * Sends four daily reward requests through ApiRepository.instance and reports the state of each
 * through live data that is created lazily. Every method builds an Observable and attaches a
 * doOnSubscribe callback that posts a loading state to its target live data. It then subscribes
 * with a success lambda that calls postSuccess and a ResponseErrorObserver bound to the same live
 * data, and registers the Disposable with addDisposable. Both receive methods share the
 * none-response live data, so its observers cannot tell which claim a state belongs to.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponseWrap;

public final class DailyRewardViewModel extends BaseViewModel {

    /**
     * Each Lazy calls its supplier at most once, on the first getValue, and the getters cast that
     * result back to its typed MutableLiveData.
     */
    public final Lazy dailyDollarRewardData =
            LazyKt.lazy(DailyDollarLiveDataSupplier.INSTANCE);
    public final Lazy noneResponseData =
            LazyKt.lazy(NoneResponseLiveDataSupplier.INSTANCE);
    public final Lazy dailyRewardWrapData =
            LazyKt.lazy(DailyRewardWrapLiveDataSupplier.INSTANCE);

    public final void receiveDailyDollarReward(int vipLevel) {
        ApiRepository apiRepository = ApiRepository.instance;
        Observable<NoneResponse> response = apiRepository.receiveDailyDollar(vipLevel);
        // doOnSubscribe runs when subscribe below is called, before the upstream request starts,
        // so loading is posted ahead of any success or error.
        response = response.doOnSubscribe(new DispatchDailyDollarNone()::invoke);
        Disposable subscribe = response.subscribe(
                res -> postSuccess(getNoneResponseLiveData(), res),
                new ResponseErrorObserver(getNoneResponseLiveData()));
        addDisposable(subscribe);
    }

    /**
     * Same flow as receiveDailyDollarReward, but claims through receiveDailyReward; both methods
     * post to getNoneResponseLiveData.
     */
    public final void receiveDailyReward(int vipLevel) {
        ApiRepository apiRepository = ApiRepository.instance;
        Observable<NoneResponse> response = apiRepository.receiveDailyReward(vipLevel);
        response = response.doOnSubscribe(new DispatchDailyRewardNone()::invoke);
        Disposable subscribe = response.subscribe(
                res -> postSuccess(getNoneResponseLiveData(), res),
                new ResponseErrorObserver(getNoneResponseLiveData()));
        addDisposable(subscribe);
    }

    public final void getDailyDollarReward() {
        ApiRepository apiRepository = ApiRepository.instance;
        // The wrapped dollar task response goes to the wrap live data, not to
        // getDailyDollarRewardLiveData.
        Observable<DailyRewardResponseWrap> response = apiRepository.getDailyDollarTask();
        response = response.doOnSubscribe(new DispatchDailyRewardWrap()::invoke);
        Disposable subscribe = response.subscribe(
                res -> postSuccess(getDailyRewardWrapLiveData(), res),
                new ResponseErrorObserver(getDailyRewardWrapLiveData()));
        addDisposable(subscribe);
    }

    public final void getDailyReward() {
        ApiRepository apiRepository = ApiRepository.instance;
        // The daily task list is posted to getDailyDollarRewardLiveData, the live data built by
        // DailyDollarLiveDataSupplier.
        Observable<ListResponse<DailyRewardResponse>> response = apiRepository.getDailyTasks();
        response = response.doOnSubscribe(new DispatchDailyTasks()::invoke);
        Disposable subscribe = response.subscribe(
                res -> postSuccess(getDailyDollarRewardLiveData(), res),
                new ResponseErrorObserver(getDailyDollarRewardLiveData()));
        addDisposable(subscribe);
    }

    // Marks the "none response" live data as loading once the request is subscribed.
    private final class DispatchDailyDollarNone extends Lambda
            implements Function1 {
        DispatchDailyDollarNone() {
            super(1);
        }

        /**
         * Kotlin Function1 entry point used through the method reference. The argument is the
         * subscription's Disposable, which handle ignores, and Unit is returned because the
         * callback yields nothing.
         */
        @Override
        public Object invoke(Object disposable) {
            handle((Disposable) disposable);
            return Unit.INSTANCE;
        }

        public final void handle(Disposable disposable) {
            postLoading(getNoneResponseLiveData());
        }
    }

    /**
     * The first call creates the live data through noneResponseData; later calls return that same
     * object.
     */
    public final MutableLiveData<Resource2<NoneResponse>> getNoneResponseLiveData() {
        return (MutableLiveData<Resource2<NoneResponse>>) noneResponseData.getValue();
    }

    /**
     * Posts loading to the none-response live data for receiveDailyReward, just as
     * DispatchDailyDollarNone does for the dollar claim.
     */
    private final class DispatchDailyRewardNone extends Lambda
            implements Function1 {
        DispatchDailyRewardNone() {
            super(1);
        }

        @Override
        public Object invoke(Object disposable) {
            handle((Disposable) disposable);
            return Unit.INSTANCE;
        }

        public final void handle(Disposable disposable) {
            postLoading(getNoneResponseLiveData());
        }
    }

    /**
     * Posts loading to the wrap live data when getDailyDollarReward subscribes.
     */
    private final class DispatchDailyRewardWrap extends Lambda
            implements Function1 {
        DispatchDailyRewardWrap() {
            super(1);
        }

        @Override
        public Object invoke(Object disposable) {
            handle((Disposable) disposable);
            return Unit.INSTANCE;
        }

        public final void handle(Disposable disposable) {
            postLoading(getDailyRewardWrapLiveData());
        }
    }

    public final MutableLiveData<Resource2<DailyRewardResponseWrap>> getDailyRewardWrapLiveData() {
        return (MutableLiveData<Resource2<DailyRewardResponseWrap>>) dailyRewardWrapData.getValue();
    }

    /**
     * Posts loading to the task list live data when getDailyReward subscribes.
     */
    private final class DispatchDailyTasks extends Lambda implements Function1 {
        DispatchDailyTasks() {
            super(1);
        }

        @Override
        public Object invoke(Object disposable) {
            handle((Disposable) disposable);
            return Unit.INSTANCE;
        }

        public final void handle(Disposable disposable) {
            postLoading(getDailyDollarRewardLiveData());
        }
    }

    public final MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>
    getDailyDollarRewardLiveData() {
        return (MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>)
                dailyDollarRewardData.getValue();
    }
}
