package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.android.billingclient.api.IlIlllIIIlI;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.ToastUtil;
import unnamed.Unit;

public final class PurchaseAcknowledger extends LambdaBase implements Function1 {
    /**
     * One shared instance is enough because the lambda holds no state.
     */
    public static final PurchaseAcknowledger instance = new PurchaseAcknowledger();

    public PurchaseAcknowledger() {
        // Arity 1 matches the single argument taken by invoke.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        acknowledgePurchase((IlIlllIIIlI) obj);
        return Unit.INSTANCE;
    }

    public final void acknowledgePurchase(IlIlllIIIlI it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only shows a toast with the text read from the argument; a null argument fails the check
        // above.
        ToastUtil.show(it.lllIlllIIIIlllI());
    }
}
