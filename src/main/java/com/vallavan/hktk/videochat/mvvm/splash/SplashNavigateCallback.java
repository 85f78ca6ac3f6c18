/*
 * A dialog callback that ignores its MaterialDialog and asks again for CALL_PERMISSIONS. It uses
 * the SplashActivity given at construction both as the host and, through
 * SplashActivity.getRequestCallback, as the source of the result callback.
 */
package com.vallavan.hktk.videochat.mvvm.splash;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;

/**
 * 重新申请权限
 */
public final class SplashNavigateCallback implements Function1<MaterialDialog, Unit> {

    private final SplashActivity activity;

    public SplashNavigateCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        PermissionUtils.requestPermissions(activity, SplashActivity.getRequestCallback(activity),
                PermissionConstants.CALL_PERMISSIONS);
        return Unit.INSTANCE;
    }
}
