/*
 * A dialog callback that ignores the MaterialDialog it receives and finishes the SplashActivity
 * given at construction, which ends the splash screen.
 */
package com.vallavan.hktk.videochat.mvvm.splash;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 结束启动页
 */
public final class SplashDismissCallback implements Function1<MaterialDialog, Unit> {

    private final SplashActivity activity;

    public SplashDismissCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public Unit invoke(MaterialDialog dialogConfig) {
        activity.finish();
        return Unit.INSTANCE;
    }
}
