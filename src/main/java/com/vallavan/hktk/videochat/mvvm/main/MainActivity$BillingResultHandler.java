package com.vallavan.hktk.videochat.mvvm.main;

import com.android.billingclient.api.IlIlllIIIlI;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.ToastUtil;
import unnamed.Unit;

public final class MainActivity$BillingResultHandler extends LambdaBase implements Function1 {
    public static final MainActivity$BillingResultHandler INSTANCE = new MainActivity$BillingResultHandler();

    public MainActivity$BillingResultHandler() {
        super(1);
    }

    /**
     * Shows a toast with the value lllIlllIIIIlllI returns for the billing result. One shared
     * instance serves every caller.
     */
    public final void onBillingResult(IlIlllIIIlI result) {
        Intrinsics.checkNotNullParameter(result, "it");
        ToastUtil.show(result.lllIlllIIIIlllI());
    }

    @Override
    public Object invoke(Object obj) {
        onBillingResult((IlIlllIIIlI) obj);
        return Unit.INSTANCE;
    }
}
