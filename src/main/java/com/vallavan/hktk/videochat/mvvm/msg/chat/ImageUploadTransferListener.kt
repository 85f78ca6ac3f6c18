/*
 * Follows an S3 image upload and, once it completes, turns the stored object into an image chat
 * message. State changes for transfers other than the watched observer are ignored. On completion
 * the bucket/key path is posted to uploadVideoData with state 3, then sent through sendTextMessage
 * with the original timestamp, aid and flag. An error from any transfer id posts ApiException 1304
 * on that same LiveData.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.vallavan.hktk.videochat.imlib.msg.MessageType
import com.vallavan.hktk.videochat.model.SendTextBean
import com.vallavan.hktk.videochat.model.UploadVideoResponse
import unnamed.createApiException

class ImageUploadTransferListener(private val observer: TransferObserver,
                                  private val fileObserver: TransferObserver,
                                  private val model: ChatViewModel,
                                  private val timestamp: Long,
                                  private val aid: String,
                                  private val flag: Boolean)
    : TransferListener {

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
    }

    override fun onStateChanged(id: Int, newState: TransferState) {
        // Only the observer's transfer id counts here; the file observer supplies just the bucket
        // and key for the path.
        if (id != observer.id) return
        when (newState) {
            TransferState.COMPLETED -> {
                // For example, bucket "b" and key "k/1.jpg" give "b/k/1.jpg".
                val path = "${fileObserver.getBucket()}/${fileObserver.getKey()}"
                model.postLiveDataValue(model.uploadVideoData,
                        UploadVideoResponse(timestamp, path, 3))
                val bean = SendTextBean()
                bean.msgBody = path
                bean.msgType = MessageType.MessageContentType.IMAGE.msgContentType
                bean.aid = aid
                bean.timestamp = timestamp
                model.sendTextMessage(bean, flag)
            }
            else -> {}
        }
    }

    override fun onError(id: Int, ex: Exception) {
        // 1304: upload failed in the SDK
        model.postUploadValueAndError(model.uploadVideoData,
                UploadVideoResponse(timestamp), createApiException(1304))
    }
}
