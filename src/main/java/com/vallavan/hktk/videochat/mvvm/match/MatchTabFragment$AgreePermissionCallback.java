/*
 * Handles the result of a permission request made for MatchTabFragment. A grant passes the
 * fragment to MatchTabFragment.startMatch. A denial logs an analytics event and shows a retry
 * dialog built on the fragment's activity, and that dialog's click listener forwards to
 * onSettingsDialogClick.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.content.DialogInterface;

import java.util.List;

import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;

public final class MatchTabFragment$AgreePermissionCallback implements PermissionCallback {
   public final MatchTabFragment val$fragment;

   public MatchTabFragment$AgreePermissionCallback(MatchTabFragment fragment) {
      this.val$fragment = fragment;
   }

   @Override
   public void onPermissionDenied(List<String> data) {
      // A null list is rejected here before anything else runs, so no event is logged for it.
      Intrinsics.checkNotNullParameter(data, "data");
      Analytics.getInstance().logEvent("chat_start_send_agree_failed_no_permission");
      // requireActivity throws when the fragment is not attached, so a denial that arrives after
      // detach fails before any dialog is built.
      PermissionUtils.createRetryDialog(this.val$fragment.requireActivity(), 1001, (di, k) -> {
         MatchTabFragment$AgreePermissionCallback.onSettingsDialogClick(di, k);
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
