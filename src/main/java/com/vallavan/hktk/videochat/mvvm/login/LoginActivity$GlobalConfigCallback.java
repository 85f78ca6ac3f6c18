/*
 * Kotlin one-argument function object that receives a global-config Resource2 result.
 */
package com.vallavan.hktk.videochat.mvvm.login;

import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.Resource2;

public final class LoginActivity$GlobalConfigCallback extends Lambda implements Function1 {
    public static final LoginActivity$GlobalConfigCallback INSTANCE = new LoginActivity$GlobalConfigCallback();

    public LoginActivity$GlobalConfigCallback() {
        super(1);
    }

    public final void onGlobalConfig(Resource2<GlobalConfigResponse> resource2) {
        // Fails fast if the result is null. Apart from this check, nothing is done with the
        // config.
        Intrinsics.checkNotNullParameter(resource2, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Resource2, or the cast throws. Returning Unit meets the Function1
        // contract.
        onGlobalConfig((Resource2) obj);
        return Unit.INSTANCE;
    }
}
