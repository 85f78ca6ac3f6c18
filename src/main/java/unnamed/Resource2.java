/*
 * Pairs a load status with optional data and an optional error, created through the Factory
 * exposed as Companion. Status is fixed at construction, but data and error are public mutable
 * fields. Error accessors report nothing unless the status is ERROR.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;

public final class Resource2<T> {
    public static final Factory Companion = new Factory();
    public final ResourceStatus status;
    public T data;
    public ResponseThrowable error;

    public Resource2(ResourceStatus status, T t, ResponseThrowable brain) {
        // A null status throws here, so every instance has a status.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = t;
        this.error = brain;
    }

    /**
     * Returns "" unless the status is ERROR and the error exists with a non-null message. For
     * example, SUCCESS with an attached error still gives "".
     */
    public final String getErrorMessage() {
        String string = "";
        if (isError()) {
            ResponseThrowable responseThrowable = this.error;
            if (responseThrowable != null) {
                String message = responseThrowable.getMessage();
                if (message != null) {
                    string = message;
                }
            }
        }
        return string;
    }

    /**
     * Returns 0 unless the status is ERROR and an error is attached.
     */
    public final int getErrorCode() {
        int value = 0;
        if (isError()) {
            ResponseThrowable responseThrowable = this.error;
            if (responseThrowable != null) {
                value = responseThrowable.getCode();
            }
        }
        return value;
    }

    /**
     * Same as getErrorMessage.
     */
    public final String getMessage() {
        return getErrorMessage();
    }

    /**
     * Same as getErrorCode.
     */
    public final int getCode() {
        return getErrorCode();
    }

    public final boolean isLoading() {
        return this.status == ResourceStatus.LOADING;
    }

    public final boolean isError() {
        return this.status == ResourceStatus.ERROR;
    }

    public final boolean isSuccess() {
        return this.status == ResourceStatus.SUCCESS;
    }

    public final T getData() {
        return this.data;
    }

    public static final class Factory {
        /**
         * Data may be null here, since no check is applied to it.
         */
        public final <T> Resource2<T> success(T data) {
            return new Resource2<>(ResourceStatus.SUCCESS, data, null);
        }

        public final <T> Resource2<T> loading() {
            return new Resource2<>(ResourceStatus.LOADING, null, null);
        }

        public final <T> Resource2<T> error(ResponseThrowable t) {
            // Rejects a null throwable, so an ERROR built by error() always carries one.
            Intrinsics.checkNotNullParameter(t, "throwable");
            return new Resource2<T>(ResourceStatus.ERROR, null, t);
        }

        /**
         * Keeps both the data and the error, for example stale content shown alongside a failure.
         */
        public final <T> Resource2<T> errorWithData(T data, ResponseThrowable t) {
            Intrinsics.checkNotNullParameter(t, "throwable");
            return new Resource2<T>(ResourceStatus.ERROR, data, t);
        }

        public Factory() {}
    }
}
