/*
 * Click action for a dialog tied to a GradientWaveView. It stops the wave, closes the dialog held
 * in the ObjectRef, and then sets the UserInfo first flag to true. The agree handler sets the same
 * flag, so either button leaves it set.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Dialog;
import android.view.View;

import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.widgets.GradientWaveView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchTabFragment$StopWaveDismissClickHandler extends Lambda implements Function1 {
   public final GradientWaveView val$waveView;
   public final ObjectRef<Dialog> val$dialogHolder;

   public MatchTabFragment$StopWaveDismissClickHandler(GradientWaveView waveView, ObjectRef<Dialog> dialogHolder) {
      super(1);
      this.val$waveView = waveView;
      this.val$dialogHolder = dialogHolder;
   }

   public final void onStopClick(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The wave stops before the dialog closes, and the flag is written last. If the holder is
      // still null, dismiss fails and the flag stays unset.
      this.val$waveView.stop();
      ((Dialog)this.val$dialogHolder.element).dismiss();
      UserInfo.INSTANCE.setFirst(true);
   }

   @Override
   public Object invoke(Object value) {
      this.onStopClick((View)value);
      return Unit.INSTANCE;
   }
}
