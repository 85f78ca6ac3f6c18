/*
 * RxJava error consumer that turns any Throwable into a ResponseThrowable and posts it to LiveData
 * as an error Resource2, with the optional value attached as data. Some server codes also post an
 * EventBus event first. Code 1215 is dropped, and every other error is recorded to Crashlytics.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;

public class ResponseErrorObserver<T> implements Consumer<Throwable> {
    public MutableLiveData<Resource2<T>> liveData;
    public T value;


    public ResponseErrorObserver(@NonNull MutableLiveData<Resource2<T>> liveData) {
        this.liveData = liveData;
    }

    /**
     * value is carried into each posted error resource as its data.
     */
    public ResponseErrorObserver(MutableLiveData<Resource2<T>> liveData, T value) {
        this(liveData);
        this.value = value;
    }


    @Override
    public void accept(Throwable e) throws Exception {
        // 自定义错误提示
        ResponseThrowable responseThrowable;
        if (e instanceof ResponseThrowable) {
            responseThrowable = (ResponseThrowable) e;

            switch (responseThrowable.getCode()) {
                // Returns before posting or recording, so observers see no change for this code.
                case 1215:
                    // 忽略
                    return;
                // Codes 1001 and 1004 post LogoutEvent and 1005 posts SessionErrorEvent; after the
                // break these errors are posted like any other code.
                case 1001:
                case 1004:

                    org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                    break;
                case 1005:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SessionErrorEvent());
                    break;
            }

            postError(responseThrowable);
        } else {        // 系统

            // Errors that are not ResponseThrowable are converted by ApiErrors first, so observers
            // always receive a ResponseThrowable; the original error is also logged.
            responseThrowable = ApiErrors.handleException(e);
            postError(responseThrowable);
            AppLogger.logError(e);
        }

        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public void postError(ResponseThrowable throwable) {
        // postValue may be called from any thread; if several posts come before the main thread
        // runs, only the last one is delivered.
        if (value == null) {
            liveData.postValue(Resource2.Companion.error(throwable));
        } else {
            liveData.postValue(Resource2.Companion.errorWithData(value, throwable));
        }
    }

}
