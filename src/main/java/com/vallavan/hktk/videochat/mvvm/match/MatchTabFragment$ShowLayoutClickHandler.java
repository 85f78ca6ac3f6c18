/*
 * Click action that closes a dialog, makes MatchTabFragment's match layout visible, and asks the
 * fragment to retry matching with the captured activity. The dialog holder, fragment and activity
 * are fixed at construction and read only when invoke runs with the clicked View.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchTabFragment$ShowLayoutClickHandler extends Lambda implements Function1 {
   public final ObjectRef<Dialog> val$dialogHolder;
   public final MatchTabFragment val$fragment;
   public final Activity val$activity;

   public MatchTabFragment$ShowLayoutClickHandler(ObjectRef<Dialog> dialogHolder, MatchTabFragment fragment, Activity activity) {
      super(1);
      this.val$dialogHolder = dialogHolder;
      this.val$fragment = fragment;
      this.val$activity = activity;
   }

   public final void handleClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      ((Dialog)this.val$dialogHolder.element).dismiss();
      RelativeLayout layout = MatchTabFragment.getMatchLayout(this.val$fragment);
      // The layout may be null, and then only the retry runs with nothing made visible.
      if (layout != null) {
         layout.setVisibility(View.VISIBLE);
      }

      // The retry comes last, after the dialog is gone and the layout is shown.
      this.val$fragment.retryMatch(this.val$activity);
   }

   @Override
   public Object invoke(Object value) {
      this.handleClick((View)value);
      return Unit.INSTANCE;
   }
}
