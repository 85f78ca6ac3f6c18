package com.vallavan.hktk.videochat.mvvm.msg.chat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.http.model.NoneResponse;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIllIlIlIIIl;
import unnamed.ToastUtil;

/**
 * Shared handler for a report response. The body is ignored and only the reported toast is shown,
 * so one INSTANCE serves every call.
 */
public final class ReportedAction extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public static final ReportedAction INSTANCE;

   public ReportedAction() {
      super(1);
   }

   public final void onReported(NoneResponse it) {
      ToastUtil.showToast(R.string.reported);
   }
   
   static {
      ReportedAction instance = new ReportedAction();
      INSTANCE = instance;
   }

   @Override
   public Object invoke(Object obj) {
      onReported((NoneResponse) obj);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
