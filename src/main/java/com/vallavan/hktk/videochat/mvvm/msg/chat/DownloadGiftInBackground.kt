package com.vallavan.hktk.videochat.mvvm.msg.chat

import com.vallavan.hktk.videochat.model.GiftSystemBean
import unnamed.IIllIlIlIIIll
import unnamed.lIllIlIIIlllIll

/**
 * The same arguments pass unchanged to downloadGiftIfNeeded, which chooses between reuse and
 * download.
 */
internal suspend fun downloadGiftInBackground(
  savePath: String,
  beans: GiftSystemBean,
  file: String,
  model: ChatViewModel,
): Unit = IIllIlIlIIIll.IlIlllIIIlI(lIllIlIIIlllIll.lllIlllIIIIlllI()) {
  downloadGiftIfNeeded(savePath, beans, file, model)
}
