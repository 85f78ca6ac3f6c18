/*
 * Kotlin one-argument lambda run with a NoneResponse after a publish request, showing a toast that
 * the post awaits review and returning Unit.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class TodayTabFragment$PublishCallback extends Lambda implements Function1 {

    public TodayTabFragment$PublishCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        onPublishSuccess((NoneResponse) o);
        return Unit.INSTANCE;
    }

    /**
     * A single shared instance serves every caller because the lambda holds no state.
     */
    public static final TodayTabFragment$PublishCallback INSTANCE = new TodayTabFragment$PublishCallback();

    /**
     * The response content is not read; only a null response is rejected before the toast.
     */
    public final void onPublishSuccess(NoneResponse noneResponse) {
        Intrinsics.checkNotNullParameter(noneResponse, "it");
        ToastUtil.show("Publish success,waiting for review!");
    }
}
