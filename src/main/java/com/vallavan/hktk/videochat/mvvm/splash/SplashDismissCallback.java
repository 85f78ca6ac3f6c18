package com.vallavan.hktk.videochat.mvvm.splash;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.DialogConfig;

/**
 * 结束启动页
 */
public final class SplashDismissCallback implements Function1<DialogConfig, Unit> {

    private final SplashActivity activity;

    public SplashDismissCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The dialog config is unused; this only finishes the splash activity.
     */
    @Override
    public Unit invoke(DialogConfig dialogConfig) {
        activity.finish();
        return Unit.INSTANCE;
    }
}
