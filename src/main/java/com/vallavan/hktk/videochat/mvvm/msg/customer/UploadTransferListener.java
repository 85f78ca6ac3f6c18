/*
 * Tracks an S3 video transfer started by CustomerCareViewModel.uploadFileByPath and turns its
 * callbacks into states on the view model's upload LiveData. Progress is only logged. IN_PROGRESS
 * posts a progress value, and COMPLETED posts the bucket/key URL and then sends it as a video chat
 * message through sendVideoMsgFromUpload. FAILED and CANCELED post distinct error codes, and any
 * other state is only logged.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import unnamed.ApiErrors;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;

public final class UploadTransferListener implements TransferListener {
    public final String aid;
    /**
     * Used only to filter onStateChanged by id. uploadObserver supplies the bucket and key, and
     * the view model passes the same observer for both.
     */
    public final TransferObserver observer;
    public final TransferObserver uploadObserver;
    public final long timestamp;
    public final CustomerCareViewModel viewModel;

    public UploadTransferListener(TransferObserver observer, TransferObserver uploadObserver, CustomerCareViewModel viewModel, long timestamp, String aid) {
        this.observer = observer;
        this.uploadObserver = uploadObserver;
        this.viewModel = viewModel;
        this.timestamp = timestamp;
        this.aid = aid;
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The percentage is computed in double arithmetic: 512 of 2048 bytes logs 25.0%, and a
        // zero total logs NaN or Infinity rather than throwing.
        AppLogger.logDebug("id=" + id + " " + bytesCurrent * 100.0 / bytesTotal + "%");
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        // Unlike the FAILED state branch, this posts error code 1304 together with an
        // UploadVideoResponse holding the timestamp.
        ResponseThrowable throwable = ApiErrors.createApiException(1304);
        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
        CustomerCareViewModel.postUploadFailureWithValue(this.viewModel, this.viewModel.getUploadVideoLiveData(), new UploadVideoResponse(this.timestamp), throwable);
        AppLogger.logInfo("upload video error ex=" + ex);
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Ignores callbacks for any transfer other than the one this listener was built for.
        if (id != this.observer.getId()) {
            return;
        }
        if (state == TransferState.COMPLETED) {
            String videoUrl = this.uploadObserver.getBucket() + "/" + this.uploadObserver.getKey();
            AppLogger.logInfo("  = " + videoUrl);
            // The success value is posted before the message is sent, so the upload LiveData
            // reports completion even if sending fails later.
            CustomerCareViewModel.postLiveValue(this.viewModel, this.viewModel.getUploadVideoLiveData(), new UploadVideoResponse(this.timestamp, videoUrl, 3));
            CustomerCareViewModel.sendVideoMsgFromUpload(this.viewModel, videoUrl, this.timestamp, this.aid);
            return;
        }
        if (state == TransferState.IN_PROGRESS) {
            CustomerCareViewModel.postLiveValue(this.viewModel, this.viewModel.getUploadVideoLiveData(), new UploadVideoResponse(id, 1));
        } else if (state == TransferState.FAILED) {
            // FAILED posts error 1304 and CANCELED posts 1305, both without an attached value,
            // unlike onError.
            ResponseThrowable throwable = ApiErrors.createApiException(1304);
            Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
            CustomerCareViewModel.postUploadThrowable(this.viewModel, this.viewModel.getUploadVideoLiveData(), throwable);
        } else if (state == TransferState.CANCELED) {
            ResponseThrowable throwable = ApiErrors.createApiException(1305);
            Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error\u2026PLOAD_FILE_FAILED_CANCEL)");
            CustomerCareViewModel.postUploadThrowable(this.viewModel, this.viewModel.getUploadVideoLiveData(), throwable);
        } else {
            AppLogger.log("upload", String.valueOf(state));
        }
    }
}
