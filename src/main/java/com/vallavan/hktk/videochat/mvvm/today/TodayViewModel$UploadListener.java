/*
 * Follows one S3 transfer started by TodayViewModel.uploadFile: it logs progress, and once that
 * transfer completes it asks the model to publish the status, passing the uploaded object's
 * "bucket/key" path as content. Any upload error is posted as an error on the model's publish
 * LiveData.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;

import unnamed.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class TodayViewModel$UploadListener implements TransferListener {
    public final TransferObserver observer;
    public final TodayViewModel model;
    public final int status;
    public final String text;

    public TodayViewModel$UploadListener(TransferObserver observer, TodayViewModel model, int status, String text) {
        this.observer = observer;
        this.model = model;
        this.status = status;
        this.text = text;
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The percentage is computed in double, so 512 of 2048 bytes logs 25.0%; a bytesTotal of 0
        // gives NaN or Infinity rather than an exception.
        AppLogger.d("id=" + id + " " + ((((double) bytesCurrent) * 100.0d) / ((double) bytesTotal)) + "%");
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Callbacks whose id differs from the observer this listener was built for are ignored.
        if (id != this.observer.getId()) {
            return;
        }
        if (state == TransferState.COMPLETED) {
            TodayViewModel.access$publishStatus(this.model, this.status, this.text,
                    this.observer.getBucket() + "/" + this.observer.getKey());
        }
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        TodayViewModel.access$postError(this.model, this.model.getPublishLiveData(), new ResponseThrowable(ex, 1216));
        AppLogger.e("Tag", ex);
    }
}
