/*
 * Supplies the menu layout's view id to the keyboard helper and asks for zero extra height. Offset
 * and anchoring use ViewOption's default implementations, and initKeyboard adds it as one option.
 */
package com.vallavan.hktk.videochat.widgets;

import com.vallavan.hktk.videochat.R;

import cn.hadcn.keyboard.panel.ViewOption;

public final class VideoChatKeyboardView$MenuLayoutOption implements ViewOption {
   public int getViewId() {
      return R.id.menu_layout;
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
