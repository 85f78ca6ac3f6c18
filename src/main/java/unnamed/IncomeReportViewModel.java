/*
 * Loads three kinds of host income report for a period string, plus the host's reviews, and
 * publishes each result as a Resource2 through LiveData. Each report fetch posts a loading state
 * when subscribed, writes the response to the disk cache under its kind and period, stamps the
 * period onto the response and posts it as success; errors go to a ResponseErrorObserver bound to
 * the same LiveData. The income, call-chat and dollar reports share one income LiveData, while
 * reviews have their own. Every subscription is handed to addDisposable.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;
import com.vallavan.hktk.videochat.model.response.ReviewResponse;

public final class IncomeReportViewModel extends BaseViewModel {
    /**
     * Created on first access through getIncomeData; Kotlin's default lazy is synchronized, so
     * concurrent first calls still get the one holder shared by the income, chat and dollar
     * fetches.
     */
    public final Lazy incomeData = LazyKt.lazy(IncomeLiveDataInit.INSTANCE);
    /**
     * Created on first access through getReviewData and used only by the review fetch.
     */
    public final Lazy reviewData = LazyKt.lazy(ReviewLiveDataInit.INSTANCE);

    /**
     * A null period fails the parameter check before any request is built.
     */
    public final void fetchIncomeReport2(final String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        // Loading is posted on subscribe, the response is cached in doOnNext before the scheduler
        // transform, and only then is it stamped and posted; a failed request skips both caching
        // and success posting.
        Disposable subscription = ApiRepository.Companion.getIncome(time)
                .doOnSubscribe(o -> callIncomeOnSubscribe(new IncomeOnSubscribe(), o))
                .doOnNext(o -> callIncomeOnNext(new IncomeReportConsumer(time), o))
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(response -> {
                    postIncomeReport(time, IncomeReportViewModel.this, response);
                }, new ResponseErrorObserver(getIncomeData()));
        // Throws if subscribe returned null; the message string is only diagnostic text.
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchIncomeReport(ti…        )\n        )\n    }");
        addDisposable(subscription);
    }

    /**
     * Adapter that lets the income doOnNext call a Kotlin one-argument function; it rejects a null
     * function and discards the Unit result.
     */
    public static final void callIncomeOnNext(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Success handler for the income fetch: writes the requested period into the response object
     * in place, then posts that same object as success to the income LiveData.
     */
    public static final void postIncomeReport(String time, IncomeReportViewModel this$0, HostIncomeResponse it) {
        Intrinsics.checkNotNullParameter(time, "$time");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        it.time = time;
        MutableLiveData data = this$0.getIncomeData();
        // A null response stops here with an exception instead of being posted as success.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess(data, it);
    }

    /**
     * Same flow as the income fetch but for the call-chat report, cached under its own key; its
     * loading, success and error states all land in the income LiveData.
     */
    public final void fetchChatReport2(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        Disposable subscription = ApiRepository.Companion.getCallIncome(time)
                .doOnSubscribe(o -> callChatOnSubscribe(new ChatOnSubscribe(), o))
                .doOnNext(o -> callChatOnNext(new ChatReportConsumer(time), o))
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(response -> {
                    postChatReport(time, IncomeReportViewModel.this, response);
                }, new ResponseErrorObserver(getIncomeData()));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchChatReport(time…        )\n        )\n    }");
        addDisposable(subscription);
    }

    /**
     * Dollar variant of the same flow; because it also reports into the income LiveData, a chat,
     * dollar or income result replaces whichever of the three was posted before.
     */
    public final void fetchDollarReport2(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        Disposable subscription = ApiRepository.Companion.getDollarIncome(time)
                .doOnSubscribe(o -> callDollarOnSubscribe(new DollarOnSubscribe(), o))
                .doOnNext(o -> callDollarOnNext(new DollarReportConsumer(time), o))
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(response -> {
                    postDollarReport(time, IncomeReportViewModel.this, response);
                }, new ResponseErrorObserver(getIncomeData()));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchDollarReport(ti…        )\n        )\n    }");
        addDisposable(subscription);
    }

    /**
     * Fetches reviews with no period and no disk caching; loading, success and errors all go to
     * the review LiveData.
     */
    public final void fetchReviewData2() {
        Disposable subscription = ApiRepository.Companion.getReviews()
                .doOnSubscribe(o -> callReviewOnSubscribe(new ReviewOnSubscribe(), o))
                .subscribe(response -> {
                    postReviewResponse(this, response);
                }, new ResponseErrorObserver(getReviewData()));
        Intrinsics.checkNotNullExpressionValue(subscription, "fun fetchReviewData() {\n…       )\n\n        )\n    }");
        addDisposable(subscription);
    }

    /**
     * Posts the loading state into whichever LiveData the caller passes; every OnSubscribe class
     * below calls it when its stream is subscribed.
     */
    public static final void postLiveData(IncomeReportViewModel this$0, MutableLiveData it) {
        this$0.postLoading(it);
    }

    /**
     * Inner rather than static so subscribe can reach the enclosing view model; the Dollar and
     * Income variants do the same, and only ReviewOnSubscribe targets the review LiveData instead.
     */
    final class ChatOnSubscribe extends Lambda implements Function1 {
        public ChatOnSubscribe() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            subscribe((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void subscribe(Disposable it) {
            postLiveData(IncomeReportViewModel.this, IncomeReportViewModel.this.getIncomeData());
        }
    }

    /**
     * Forwards the subscription Disposable to the given function for the chat fetch's
     * doOnSubscribe.
     */
    public static final void callChatOnSubscribe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    final class DollarOnSubscribe extends Lambda implements Function1 {
        public DollarOnSubscribe() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            subscribe((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void subscribe(Disposable it) {
            postLiveData(IncomeReportViewModel.this, IncomeReportViewModel.this.getIncomeData());
        }
    }

    public static final void callDollarOnSubscribe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    final class ReviewOnSubscribe extends Lambda implements Function1 {
        public ReviewOnSubscribe() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            subscribe((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void subscribe(Disposable it) {
            postLiveData(IncomeReportViewModel.this, IncomeReportViewModel.this.getReviewData());
        }
    }

    public static final void callReviewOnSubscribe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    final class IncomeOnSubscribe extends Lambda implements Function1 {
        public IncomeOnSubscribe() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            subscribe((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void subscribe(Disposable it) {
            postLiveData(IncomeReportViewModel.this, IncomeReportViewModel.this.getIncomeData());
        }
    }

    public static final void callIncomeOnSubscribe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Resolves the lazy holder and casts it back to its typed LiveData; the first call creates it
     * through IncomeLiveDataInit.
     */
    public final MutableLiveData<Resource2<HostIncomeResponse>> getIncomeData() {
        return (MutableLiveData) this.incomeData.getValue();
    }

    public final MutableLiveData<Resource2<ReviewResponse>> getReviewData() {
        return (MutableLiveData) this.reviewData.getValue();
    }

    public static final void callDollarOnNext(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Same stamping and posting as postIncomeReport, applied to dollar results.
     */
    public static final void postDollarReport(String time, IncomeReportViewModel this$0, HostIncomeResponse it) {
        Intrinsics.checkNotNullParameter(time, "$time");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        it.time = time;
        MutableLiveData data = this$0.getIncomeData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess(data, it);
    }

    public static final void callChatOnNext(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public static final void postChatReport(String time, IncomeReportViewModel this$0, HostIncomeResponse it) {
        Intrinsics.checkNotNullParameter(time, "$time");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        it.time = time;
        MutableLiveData data = this$0.getIncomeData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess(data, it);
    }

    /**
     * Reviews carry no period, so the response is posted as received.
     */
    public static final void postReviewResponse(IncomeReportViewModel this$0, ReviewResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData data = this$0.getReviewData();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.postSuccess(data, it);
    }
}
