/*
 * Tracks an S3 video upload and reports its stages on the view model's uploadVideoData. For the
 * watched observer's id, IN_PROGRESS posts a response with state 1. COMPLETED posts the bucket/key
 * path with state 3 and then calls sendTextStatic. CANCELED and FAILED post ApiExceptions 1305 and
 * 1304. Other states are only logged, and an error from any transfer posts 1304.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.vallavan.hktk.videochat.model.UploadVideoResponse
import unnamed.AppLogger
import unnamed.createApiException

class VideoUploadTransferListener(private val observer: TransferObserver,
                                  private val fileObserver: TransferObserver,
                                  private val model: ChatViewModel,
                                  private val timestamp: Long,
                                  private val aid: String,
                                  private val flag: Boolean)
    : TransferListener {

    override fun onError(id: Int, ex: Exception) {
        // 1304: upload failed in the SDK
        model.postUploadValueAndError(model.uploadVideoData,
                UploadVideoResponse(timestamp), createApiException(1304))
        AppLogger.error("upload video error ex=$ex")
    }

    override fun onProgressChanged(id: Int, current: Long, total: Long) {
        // Gives the percentage as a double, so 512 of 2048 bytes gives 25.0. A total of 0 yields
        // NaN or Infinity instead of throwing, because the division is floating point.
        val d = current * 100.0 / total
        AppLogger.debug("id=$id ${d}%")
    }

    override fun onStateChanged(id: Int, newState: TransferState) {
        if (id != observer.id) return
        when (newState) {
            TransferState.IN_PROGRESS -> {
                // Unlike the completed case, this passes the transfer id, not the timestamp, as
                // the first argument.
                model.postLiveDataValue(model.uploadVideoData, UploadVideoResponse(id, 1))
            }
            TransferState.COMPLETED -> {
                val path = "${fileObserver.getBucket()}/${fileObserver.getKey()}"
                AppLogger.debug("path=$path")
                model.postLiveDataValue(model.uploadVideoData,
                        UploadVideoResponse(timestamp, path, 3))
                model.sendTextStatic(path, timestamp, aid, flag)
            }
            // 1305: upload canceled
            TransferState.CANCELED -> model.postErrorLiveData(model.uploadVideoData, createApiException(1305))
            TransferState.FAILED -> model.postErrorLiveData(model.uploadVideoData, createApiException(1304))
            else -> AppLogger.log("upload", "$newState")
        }
    }
}
