package com.vallavan.hktk.videochat.mvvm.splash;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.DialogConfig;
import unnamed.PermissionHelper;

/**
 * 重新申请权限
 */
public final class SplashNavigateCallback implements Function1<DialogConfig, Unit> {

    private final SplashActivity activity;

    public SplashNavigateCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The dialog config is unused; this asks for permissions again and reuses the splash
     * activity's result callback.
     */
    @Override
    public Unit invoke(DialogConfig it) {
        PermissionHelper.of(activity)
                .configure()
                .configure()
                .request(SplashActivity.getRequestCallback(activity));
        return Unit.INSTANCE;
    }
}
