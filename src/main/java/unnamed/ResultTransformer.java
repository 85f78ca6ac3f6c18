/*
 * Applied with compose to an API call, so each subscriber sees either the unwrapped detail or a
 * single kind of error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import com.vallavan.hktk.videochat.http.exception.ApiException;
import com.vallavan.hktk.videochat.http.model.BaseResponse;

/**
 * Unwraps the replies of the app's API. A reply with code 0 gives its detail; any other code fails
 * with ApiException(code, message), and a success without detail with ApiException(10000). Every
 * failure, these and those of the call itself, reaches the subscriber as the ResponseThrowable
 * that ApiErrors.handleException makes of it.
 */
public final class ResultTransformer {

    private ResultTransformer() {
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // onErrorResumeNext sits after flatMap, so errors raised by unwrap and errors from the
        // call itself are converted in the same way.
        return upstream -> upstream
                .flatMap(ResultTransformer::<T>unwrap)
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiErrors.handleException(e)));
    }

    private static <T> Observable<T> unwrap(BaseResponse<T> response) {
        // Example: a reply with code 1005 becomes ApiException(1005, its message) and never
        // reaches onNext.
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
        }
        // A null detail cannot be emitted, since Rx rejects null values, so it is turned into an
        // error.
        if (response.getData() == null) {
            return Observable.error(new ApiException(10000));
        }
        return Observable.just(response.getData());
    }
}
