/*
 * Debug-logs each clicked view that the keyboard helper reports; initKeyboard registers it as the
 * click listener.
 */
package com.vallavan.hktk.videochat.widgets;

import android.util.Log;
import android.view.View;

import cn.hadcn.keyboard.panel.ClickListener;

public final class VideoChatKeyboardView$ClickLogListener implements ClickListener {
   public void onViewClick(View view) {
      Log.d("TAG", "\u70b9\u51fb\u4e86View : " + view);
   }
}
