/*
 * Turns one S3 transfer's callbacks into states on MeViewModel's uploadVideoLiveData. onError and
 * the FAILED state post error 1304 and CANCELED posts 1305; IN_PROGRESS posts UploadVideoResponse
 * status 1, and byte progress posts status 2 with a percentage. COMPLETED builds a bucket/key link
 * and passes it to uploadVideo, which posts the final result after the API call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import unnamed.ApiErrors;
import unnamed.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Resource2;

public final class UploadProgressListener implements TransferListener {
   /**
    * observer supplies the transfer id to match and keyObserver the bucket and key;
    * uploadVideoFile passes the same observer for both.
    */
   public UploadProgressListener(TransferObserver observer, TransferObserver keyObserver, MeViewModel model) {
      this.observer = observer;
      this.keyObserver = keyObserver;
      this.model = model;
   }

   @Override
   public void onError(int id, Exception ex) {
      Intrinsics.checkNotNullParameter(ex, "ex");
      MeViewModel viewModel = this.model;
      MutableLiveData<Resource2<UploadVideoResponse>> liveData = viewModel.getUploadVideoLiveData();
      ResponseThrowable throwable = ApiErrors.createApiException(1304);
      Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
      MeViewModel.dispatchError(viewModel, liveData, throwable);
   }

   @Override
   public void onStateChanged(int id, TransferState state) {
      Intrinsics.checkNotNullParameter(state, "state");
      // Callbacks for other transfer ids are ignored here, while onError and onProgressChanged
      // post regardless of id.
      if (id == this.observer.getId()) {
         switch (state) {
         case COMPLETED: {
            // For example, bucket "media" with key "v/a.mp4" gives "media/v/a.mp4", which is sent
            // to the API along with the transfer id.
            String link = this.keyObserver.getBucket() + "/" + this.keyObserver.getKey();
            AppLogger.log("  = " + link);
            MeViewModel.delegateUpload(this.model, id, link);
            break;
         }
         case FAILED: {
            MeViewModel viewModel = this.model;
            MutableLiveData<Resource2<UploadVideoResponse>> liveData = viewModel.getUploadVideoLiveData();
            ResponseThrowable throwable = ApiErrors.createApiException(1304);
            Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error.UPLOAD_FILE_FAILED_SDK)");
            MeViewModel.dispatchError(viewModel, liveData, throwable);
            break;
         }
         case CANCELED: {
            MeViewModel viewModel = this.model;
            MutableLiveData<Resource2<UploadVideoResponse>> liveData = viewModel.getUploadVideoLiveData();
            ResponseThrowable throwable = ApiErrors.createApiException(1305);
            Intrinsics.checkNotNullExpressionValue(throwable, "createApiException(Error…PLOAD_FILE_FAILED_CANCEL)");
            MeViewModel.dispatchError(viewModel, liveData, throwable);
            break;
         }
         case IN_PROGRESS: {
            MeViewModel viewModel = this.model;
            MeViewModel.postResult(viewModel, viewModel.getUploadVideoLiveData(), new UploadVideoResponse(id, 1));
            break;
         }
         // Other states, such as WAITING or PAUSED, are only logged and post nothing.
         default:
            AppLogger.log("upload", String.valueOf(state));
         }
      }

   }

   @Override
   public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
      // A zero total would divide by zero, so nothing is posted until the size is known; 5242880
      // of 20971520 bytes gives 5242880 × 100 / 20971520 = 25, and multiplying first avoids
      // integer truncation to 0.
      if (bytesTotal > 0L) {
         MeViewModel viewModel = this.model;
         MeViewModel.postResult(viewModel, viewModel.getUploadVideoLiveData(), new UploadVideoResponse(id, 2, bytesCurrent * 100L / bytesTotal));
      }

   }

   public final TransferObserver observer;
   public final TransferObserver keyObserver;
   public final MeViewModel model;
}
