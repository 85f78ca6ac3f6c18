/*
 * Relays S3 transfer callbacks for one video upload into the view model's upload LiveData. State
 * changes for the watched transfer id become UploadVideoResponse values (stage 1 while in
 * progress) or error codes. Byte counts become a percentage at stage 2. Completion hands the
 * bucket/key path to onUploadFileReady, which reports it to the API and later posts stage 3.
 * uploadLocalVideo builds each listener with the same TransferObserver as both idObserver and
 * keyObserver.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import unnamed.ApiErrors;
import unnamed.AppLogger;
import unnamed.Resource2;

public final class UploadProgressListener implements TransferListener {
    @Override
    public void onStateChanged(int id, TransferState state) {
        // State changes for other transfer ids are ignored here; onProgressChanged and onError
        // have no such id check.
        if (id == this.idObserver.getId()) {
            switch (state) {
                case COMPLETED: {
                    // Builds a bucket/key path, e.g. bucket b and key v.mp4 give b/v.mp4;
                    // uploadVideo later sends this path to the API as the upload key.
                    String key = this.keyObserver.getBucket() + "/" + this.keyObserver.getKey();
                    AppLogger.log("  = " + key);
                    UserHomePageViewModel.onUploadFileReady(this.model, id, key);
                    break;
                }
                case IN_PROGRESS:
                    UserHomePageViewModel.postUploadResult(this.model, this.model.getUploadVideoLiveData(), new UploadVideoResponse(id, 1));
                    break;
                case FAILED: {
                    MutableLiveData<Resource2<UploadVideoResponse>> data = this.model.getUploadVideoLiveData();
                    // Failed transfers and onError both post code 1304, while a canceled transfer
                    // posts 1305; all three go into the same upload LiveData.
                    ResponseThrowable throwable = ApiErrors.createApiException(1304);
                    UserHomePageViewModel.postUploadError(this.model, data, throwable);
                    break;
                }
                case CANCELED: {
                    MutableLiveData<Resource2<UploadVideoResponse>> data = this.model.getUploadVideoLiveData();
                    ResponseThrowable throwable = ApiErrors.createApiException(1305);
                    UserHomePageViewModel.postUploadError(this.model, data, throwable);
                    break;
                }
                default:
                    AppLogger.log("upload", String.valueOf(state));
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Skips a zero or unknown total so the division cannot fail. For example, 5242880 of
        // 20971520 bytes gives 524288000 / 20971520 = 25 percent, truncated by long division.
        if (bytesTotal > 0L) {
            UserHomePageViewModel.postUploadResult(this.model, this.model.getUploadVideoLiveData(), new UploadVideoResponse(id, 2, bytesCurrent * 100 / bytesTotal));
        }
    }

    @Override
    public void onError(int id, Exception ex) {
        MutableLiveData<Resource2<UploadVideoResponse>> data = this.model.getUploadVideoLiveData();
        ResponseThrowable throwable = ApiErrors.createApiException(1304);
        UserHomePageViewModel.postUploadError(this.model, data, throwable);
    }

    public UploadProgressListener(TransferObserver idObserver, TransferObserver keyObserver, UserHomePageViewModel model) {
        this.idObserver = idObserver;
        this.keyObserver = keyObserver;
        this.model = model;
    }

    public final TransferObserver idObserver;
    public final TransferObserver keyObserver;
    public final UserHomePageViewModel model;
}
