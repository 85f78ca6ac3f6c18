/*
 * Unwraps BaseResponse2 replies in an Rx chain, so downstream sees only the payload or one
 * converted error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import com.vallavan.hktk.videochat.http.exception.ApiException;
import com.vallavan.hktk.videochat.http.model.BaseResponse2;

/**
 * ResultTransformer for the anti-fraud service's envelope, BaseResponse2: code 0 gives detail,
 * any other code fails with ApiException(code, message), and failures reach the subscriber as
 * ResponseThrowable.
 */
public final class ApiResultTransformer {

    private ApiResultTransformer() {
    }

    public static <T> ObservableTransformer<BaseResponse2<T>, T> handleResult() {
        // onErrorResumeNext comes after flatMap, so the errors that unwrap raises pass through
        // handleException as well as transport and parse errors.
        return upstream -> upstream
                .flatMap(ApiResultTransformer::<T>unwrap)
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiErrors.handleException(e)));
    }

    private static <T> Observable<T> unwrap(BaseResponse2<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
        }
        // A successful reply without detail still fails, because Observable.just in RxJava 2
        // rejects null; the error's text is the one ApiException gives code 10000.
        if (response.getDetail() == null) {
            return Observable.error(new ApiException(10000));
        }
        return Observable.just(response.getDetail());
    }
}
