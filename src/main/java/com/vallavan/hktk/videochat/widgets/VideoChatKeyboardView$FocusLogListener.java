/*
 * Debug-logs whether the chat input gained or lost focus; initKeyboard installs it as the helper's
 * focus listener.
 */
package com.vallavan.hktk.videochat.widgets;

import android.util.Log;
import android.view.View;

import cn.hadcn.keyboard.panel.FocusListener;

public final class VideoChatKeyboardView$FocusLogListener implements FocusListener {
   public void onFocusChange(View view, boolean hasFocus) {
      Log.d("TAG", "输入框是否获得焦点 : " + hasFocus);
   }
}
