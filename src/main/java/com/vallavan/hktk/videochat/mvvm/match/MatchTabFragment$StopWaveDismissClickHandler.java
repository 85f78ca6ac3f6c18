package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Dialog;
import android.view.View;

import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.widgets.GradientWaveView;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IIllllIlll;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;

/**
 * Stop button handler. It halts the wave view, closes the dialog in val$dialogHolder and sets the
 * UserInfo first flag.
 */
public final class MatchTabFragment$StopWaveDismissClickHandler extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public final GradientWaveView val$waveView;
   public final IIllllIlll<Dialog> val$dialogHolder;

   public MatchTabFragment$StopWaveDismissClickHandler(GradientWaveView waveView, IIllllIlll<Dialog> dialogHolder) {
      super(1);
      this.val$waveView = waveView;
      this.val$dialogHolder = dialogHolder;
   }

   public final void onStopClick(View it) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
      this.val$waveView.stop();
      ((Dialog)this.val$dialogHolder.IlIlllIIIIIIl).dismiss();
      // This path sets the flag just as the agree path does, so either button leaves it true.
      UserInfo.INSTANCE.setFirst(true);
   }

   @Override
   public Object invoke(Object value) {
      this.onStopClick((View)value);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
