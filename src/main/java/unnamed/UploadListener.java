/*
 * Turns S3 transfer callbacks for one upload into VideoUploadViewModel updates. A completed
 * transfer is passed on to addItem as a bucket/key path. Failure, cancel and error each post an
 * error code on the model's upload LiveData, and progress is only logged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public final class UploadListener implements TransferListener {
    public final TransferObserver $pathObserver;
    public final TransferObserver $idObserver;
    public final VideoUploadViewModel $viewModel;

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Events for any other transfer id are ignored; only the id of $idObserver counts.
        if (id != this.$idObserver.getId()) {
        } else {
            switch(state) {
                case COMPLETED: {
                   // The path is bucket, slash, key, so bucket b and key v.mp4 give b/v.mp4.
                   // addItem then submits it with type 1 and reports on the same upload LiveData.
                   String path = this.$pathObserver.getBucket() + '/' + this.$pathObserver.getKey();
                   AppLogger.log("  = " + path);
                   this.$viewModel.addItem(1, path);
                   break;
                }
                case FAILED: {
                   VideoUploadViewModel viewModel = this.$viewModel;
                   VideoUploadViewModel.access$postError(viewModel, viewModel.getUploadLiveData(), ApiErrors.createApiException(1304));
                   break;
                }
                case CANCELED: {
                   VideoUploadViewModel viewModel = this.$viewModel;
                   // Cancel uses code 1305, unlike failure and onError, which both use 1304.
                   VideoUploadViewModel.access$postError(viewModel, viewModel.getUploadLiveData(), ApiErrors.createApiException(1305));
                   break;
                }
                default:
                   AppLogger.log("upload", String.valueOf(state));
            }

        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The percent is 100 times current over total, so 512 of 2048 bytes logs 25.0%. A zero
        // total gives NaN or Infinity under double arithmetic.
        AppLogger.debug("id=" + id + ' ' + 100.0D * (double)bytesCurrent / (double)bytesTotal + '%');
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        VideoUploadViewModel viewModel = this.$viewModel;
        VideoUploadViewModel.access$postError(viewModel, viewModel.getUploadLiveData(), ApiErrors.createApiException(1304));
        AppLogger.log("upload video error ex=" + ex);
    }

    public UploadListener(TransferObserver idObserver, TransferObserver pathObserver, VideoUploadViewModel viewModel) {
        this.$idObserver = idObserver;
        this.$pathObserver = pathObserver;
        this.$viewModel = viewModel;
    }
}
