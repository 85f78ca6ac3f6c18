/*
 * Turns RxJava errors into showError calls and posts session events. A ResponseThrowable passes
 * its own code and message, and codes 1004 and 1005 also post an EventBus event. Any other
 * Throwable is shown with code -1 and logged.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;

public abstract class ErrorHandler implements Consumer<Throwable> {
    public abstract void showError(int code, String msg);

    @Override
    public void accept(Throwable e) throws Exception {
        if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
            // Code 1215 returns before showError and before the Crashlytics report, so that error
            // is dropped with no trace.
            if (responseThrowable.getCode() == 1215) {
                return;
            }
            // Codes 1207 and 1208 post no events but are still shown. 1004 posts LogoutEvent and
            // 1005 posts SessionErrorEvent.
            if (responseThrowable.getCode() != 1208 && responseThrowable.getCode() != 1207) {
                if (responseThrowable.getCode() == 1004) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                } else if (responseThrowable.getCode() == 1005) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SessionErrorEvent());
                }
            }
            showError(responseThrowable.getCode(), responseThrowable.getMessage());
        } else {
            // -1 marks a failure that carries no server code; the message may be null.
            showError(-1, e.getMessage());
            AppLogger.logError(e);
        }
        // Every error that gets past the 1215 check is sent to Crashlytics, whether or not it was
        // a server response.
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
