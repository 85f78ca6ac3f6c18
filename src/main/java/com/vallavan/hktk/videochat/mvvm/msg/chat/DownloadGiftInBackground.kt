/*
 * Runs downloadGiftIfNeeded on the IO dispatcher, so the local file hashing and existence check
 * stay off the calling thread.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.vallavan.hktk.videochat.model.GiftSystemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadGiftInBackground(
  savePath: String,
  beans: GiftSystemBean,
  file: String,
  model: ChatViewModel,
): Unit = withContext(Dispatchers.IO) {
  downloadGiftIfNeeded(savePath, beans, file, model)
}
