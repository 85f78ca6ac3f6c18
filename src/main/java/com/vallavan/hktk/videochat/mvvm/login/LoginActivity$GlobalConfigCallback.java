package com.vallavan.hktk.videochat.mvvm.login;

import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Unit;
import unnamed.Resource2;

/**
 * A stateless singleton. The config result is only passed to checkNotNullParameter and is
 * otherwise ignored.
 */
public final class LoginActivity$GlobalConfigCallback extends LambdaBase implements Function1 {
    public static final LoginActivity$GlobalConfigCallback INSTANCE = new LoginActivity$GlobalConfigCallback();

    public LoginActivity$GlobalConfigCallback() {
        super(1);
    }

    public final void onGlobalConfig(Resource2<GlobalConfigResponse> resource2) {
        Intrinsics.checkNotNullParameter(resource2, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // This cast throws ClassCastException if anything but a Resource2 is passed.
        onGlobalConfig((Resource2) obj);
        return Unit.INSTANCE;
    }
}
