/*
 * Reacts to S3 transfer events. When the transfer whose id matches observer completes, it builds a
 * bucket/key path from s2, posts it to uploadVideoData with the timestamp l, and then sends it as
 * a voice message. Errors post a failed response that carries l.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.vallavan.hktk.videochat.imlib.msg.MessageType
import com.vallavan.hktk.videochat.model.SendTextBean
import com.vallavan.hktk.videochat.model.UploadVideoResponse
import com.vallavan.hktk.videochat.model.VoiceMsgInfo
import unnamed.ApiErrors

class UploadVideoTransferListener(
  private val observer: TransferObserver,
  private val s2: TransferObserver,
  private val chatViewModel: ChatViewModel,
  private val l: Long,
  private val aid: String,
  private val voiceUrl: String,
) : TransferListener {

  override fun onStateChanged(id: Int, state: TransferState) {
    // Events for other ids or for states other than COMPLETED do nothing.
    if (id == observer.id && state === TransferState.COMPLETED) {
      //上传完毕，调用接口。
      val imgUrl = s2.getBucket() + "/" + s2.getKey()
      chatViewModel.postLiveDataValue(chatViewModel.uploadVideoData, UploadVideoResponse(l, imgUrl, 3))
      val bean = SendTextBean()
      bean.msgBody = imgUrl
      bean.aid = aid
      bean.timestamp = l
      bean.msgType = MessageType.MessageContentType.VOICE.msgContentType
      bean.msgInfo = VoiceMsgInfo(voiceUrl)
      chatViewModel.sendTextMessage(bean, false)
    }
  }
  override fun onProgressChanged(i: Int, l: Long, l1: Long) {}
  /**
   * Unlike completion, errors are not filtered by id.
   */
  override fun onError(i: Int, e: Exception) {
    chatViewModel.postLiveDataError(chatViewModel.uploadVideoData, UploadVideoResponse(l), ApiErrors.createApiException(1304))
  }
}
