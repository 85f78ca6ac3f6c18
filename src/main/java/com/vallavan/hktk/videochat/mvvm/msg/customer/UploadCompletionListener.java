/*
 * Reacts to one S3 transfer started by CustomerCareViewModel.uploadVideoFile. Progress callbacks
 * are ignored, and an error posts a failed UploadVideoResponse stamped with the message timestamp.
 * When this transfer's id completes, the listener posts the uploaded URL to the upload LiveData
 * and then sends it as a chat message through sendTextMsg, so the upload and the send share the
 * same timestamp and aid.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import unnamed.ApiErrors;
import kotlin.jvm.internal.Intrinsics;

public final class UploadCompletionListener implements TransferListener {
    public final String aid;
    public final TransferObserver observer;
    public final TransferObserver uploadObserver;
    /**
     * The caller-supplied message timestamp, reused to tie the upload result to the outgoing
     * message.
     */
    public final long timestamp;
    public final CustomerCareViewModel viewModel;

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    public UploadCompletionListener(TransferObserver observer, TransferObserver uploadObserver, CustomerCareViewModel viewModel, long timestamp, String aid) {
        this.observer = observer;
        this.uploadObserver = uploadObserver;
        this.viewModel = viewModel;
        this.timestamp = timestamp;
        this.aid = aid;
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        // Error code 1304 is posted together with an UploadVideoResponse carrying only the
        // timestamp, so the failure is keyed by that timestamp.
        ResponseThrowable throwable = ApiErrors.createApiException(1304);
        Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
        CustomerCareViewModel.postUploadFailureWithValue(this.viewModel, this.viewModel.getUploadVideoLiveData(), new UploadVideoResponse(this.timestamp), throwable);
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Callbacks for other transfer ids are dropped, and states other than COMPLETED have no
        // effect here.
        if (id != this.observer.getId()) {
            return;
        }
        if (state == TransferState.COMPLETED) {
            // The URL is the bucket and key joined by a slash, e.g. bucket media and key v/1.mp4
            // give media/v/1.mp4.
            String videoUrl = this.uploadObserver.getBucket() + "/" + this.uploadObserver.getKey();
            CustomerCareViewModel.postLiveValue(this.viewModel, this.viewModel.getUploadVideoLiveData(), new UploadVideoResponse(this.timestamp, videoUrl, 3));
            SendTextBean data = new SendTextBean();
            data.msgBody = videoUrl;
            data.msgType = MessageType.MessageContentType.IMAGE.getMsgContentType();
            data.aid = this.aid;
            data.timestamp = this.timestamp;
            this.viewModel.sendTextMsg(data);
        }
    }
}
