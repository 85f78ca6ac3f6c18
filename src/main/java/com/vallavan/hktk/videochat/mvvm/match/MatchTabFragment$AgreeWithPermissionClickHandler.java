/*
 * Builds the agree-click action for a dialog as a one-argument Kotlin function. invoke narrows its
 * argument to View and runs onAgreeClick. The dialog holder, activity and fragment are captured at
 * construction and passed on to the MatchTabFragment$AgreePermissionWithActivityCallback created
 * here, which receives the request's result.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vallavan.hktk.videochat.core.UserInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;

/**
 * Agree button handler. It closes the dialog, sets the UserInfo first flag, then requests
 * PermissionConstants.CALL_PERMISSIONS; a grant starts matching.
 */
public final class MatchTabFragment$AgreeWithPermissionClickHandler extends Lambda implements Function1 {
   /**
    * The holder's element is read only when a click arrives, so the Dialog can be stored after
    * this handler is built. It must be non-null by the first click, or dismiss fails.
    */
   public final ObjectRef<Dialog> val$dialogHolder;
   public final Activity val$activity;
   public final MatchTabFragment val$fragment;

   public MatchTabFragment$AgreeWithPermissionClickHandler(ObjectRef<Dialog> dialogHolder, Activity activity, MatchTabFragment fragment) {
      super(1);
      this.val$dialogHolder = dialogHolder;
      this.val$activity = activity;
      this.val$fragment = fragment;
   }

   public final void onAgreeClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      ((Dialog)this.val$dialogHolder.element).dismiss();
      UserInfo.INSTANCE.setFirst(true);
      // The same activity serves both the request and the callback, so a denial's retry dialog
      // appears on it. CALL_PERMISSIONS goes in as a single group of the String[][].
      PermissionUtils.requestPermissions(this.val$activity, new MatchTabFragment$AgreePermissionWithActivityCallback(this.val$fragment, this.val$activity), new String[][]{PermissionConstants.CALL_PERMISSIONS});
   }

   @Override
   public Object invoke(Object value) {
      this.onAgreeClick((View)value);
      // Function1 must return a value, and Unit.INSTANCE stands for none.
      return Unit.INSTANCE;
   }
}
