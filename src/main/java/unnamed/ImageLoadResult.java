/*
 * Holds the outcome of loading an image for an ImageRequest2: the request, a success flag, a
 * Bitmap and an Exception, all fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class ImageLoadResult {
    public final Bitmap bitmap;
    public final Exception exception;
    public final boolean success;
    public final ImageRequest2 request;

    public final boolean isSuccess() {
        return this.success;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Exception getException() {
        return this.exception;
    }

    public ImageLoadResult(ImageRequest2 request, Exception exception, boolean success, Bitmap bitmap) {
        // Only the request is checked for null; bitmap and exception may each be null.
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
        this.exception = exception;
        this.success = success;
        this.bitmap = bitmap;
    }

    public final ImageRequest2 getRequest() {
        return this.request;
    }
}
