package com.vallavan.hktk.videochat.mvvm.msg.chat

import android.text.TextUtils
import com.vallavan.hktk.videochat.model.GiftSystemBean
import unnamed.Md5Utils
import unnamed.FileNameUtils
import unnamed.GiftDownloadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadGiftIfNeeded(
  savePath: String,
  beans: GiftSystemBean,
  file: String,
  model: ChatViewModel,
) {
  // Reuse the local gift when its hash matches and the file exists; otherwise download it again.
  if (TextUtils.equals(Md5Utils.getFileMd5(savePath), beans.md5) && FileNameUtils.isFileExists(file)) {
    // On reuse, only position and rid are filled in before posting.
    val response = GiftDownloadResult()
    response.position = beans.position
    response.rid = beans.rid
    model.postLiveDataValue(model.downloadGiftData, response)
  } else withContext(Dispatchers.IO) {
    downloadGiftAttempt(model, beans)
  }
}
