/*
 * Runs the gift download for one bean and, if anything is thrown, logs it and posts an error
 * result to downloadGiftData.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.vallavan.hktk.videochat.model.GiftSystemBean
import unnamed.ApiErrors
import unnamed.AppLogger
import unnamed.GiftDownloadResult

internal suspend fun downloadGiftAttempt(model: ChatViewModel, beans: GiftSystemBean) {
  try {
    model.downloadGiftStatic(beans)
  } catch (throwable: Throwable) {
    AppLogger.e("error", throwable)
    val response = GiftDownloadResult()
    // Copying rid and position ties the error to the gift that was requested.
    response.rid = beans.rid
    response.position = beans.position
    model.postLiveDataError(model.downloadGiftData, response, ApiErrors.createApiException(1213))
  }
}
