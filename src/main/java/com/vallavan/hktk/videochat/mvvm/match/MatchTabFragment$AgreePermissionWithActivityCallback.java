/*
 * Handles a permission result in the same way as the fragment-only callback, but the retry dialog
 * shown on denial is built on a separately captured Activity instead of the fragment's own. A
 * grant still starts matching through MatchTabFragment.startMatch with the captured fragment. The
 * denial path therefore does not depend on the fragment being attached when the result arrives.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;

public final class MatchTabFragment$AgreePermissionWithActivityCallback implements PermissionCallback {
   public final MatchTabFragment val$fragment;
   /**
    * Used only as the context for the retry dialog; matching is always started through
    * val$fragment.
    */
   public final Activity val$activity;

   public MatchTabFragment$AgreePermissionWithActivityCallback(MatchTabFragment fragment, Activity activity) {
      this.val$fragment = fragment;
      this.val$activity = activity;
   }

   @Override
   public void onPermissionDenied(List<String> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // The event is logged before the dialog is created, so it is recorded even if showing the
      // dialog fails.
      Analytics.getInstance().logEvent("chat_start_send_agree_failed_no_permission");
      PermissionUtils.createRetryDialog(this.val$activity, 1001, (di, k) -> {
         MatchTabFragment$AgreePermissionWithActivityCallback.onSettingsDialogClick(di, k);
      }).show();
   }

   @Override
   public void onPermissionGranted(List<String> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      MatchTabFragment.startMatch(this.val$fragment);
   }

   public static final void onSettingsDialogClick(DialogInterface dialog, int index) {
   }
}
