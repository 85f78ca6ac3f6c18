/*
 * Hands the keyboard helper the quit control's view id with zero extra height. Offset and
 * anchoring are delegated to ViewOption's default implementations, and initKeyboard adds it as an
 * option.
 */
package com.vallavan.hktk.videochat.widgets;

import com.vallavan.hktk.videochat.R;

import cn.hadcn.keyboard.panel.ViewOption;

public final class VideoChatKeyboardView$MatchQuitOption implements ViewOption {
   public int getViewId() {
      return R.id.match_quit;
   }

   public int getOffset(boolean isKeyboardShown, int keyboardHeight) {
      return ViewOption.DefaultImpls.getOffset(this, isKeyboardShown, keyboardHeight);
   }

   public int getExtraHeight(int keyboardHeight) {
      return 0;
   }

   public boolean isAnchored() {
      return ViewOption.DefaultImpls.isAnchored(this);
   }
}
