/*
 * Attempts the gift download for one bean; any Throwable is logged and turned into an error on
 * downloadGiftData, carrying the bean's rid and position.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.vallavan.hktk.videochat.model.GiftSystemBean
import unnamed.ApiErrors
import unnamed.AppLogger
import unnamed.GiftDownloadResult

internal suspend fun downloadGiftFallback(
  model: ChatViewModel,
  beans: GiftSystemBean,
) {
  try {
    model.downloadGiftStatic(beans)
  } catch (throwable: Throwable) {
    AppLogger.e("error", throwable)
    val response = GiftDownloadResult()
    response.rid = beans.rid
    response.position = beans.position
    model.postLiveDataError(model.downloadGiftData, response, ApiErrors.createApiException(1213))
  }
}
