/*
 * Stateless callback run with a NoneResponse that shows the reported toast; the response content
 * is never read.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class UserHomePageActivity$ReportedCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final UserHomePageActivity$ReportedCallback INSTANCE = new UserHomePageActivity$ReportedCallback();

    public UserHomePageActivity$ReportedCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        onReported((NoneResponse) o);
        return Unit.INSTANCE;
    }

    public final void onReported(NoneResponse it) {
        ToastUtil.show(com.vallavan.hktk.videochat.R.string.reported);
    }
}
