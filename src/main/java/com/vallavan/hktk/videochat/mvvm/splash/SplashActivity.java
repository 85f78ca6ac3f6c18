/*
 * Runs the startup chain in order: the config request in initData, then onGlobalConfig, then
 * checkVersion, then the permission request, then navigate. A failed config request shows a dialog
 * to retry or leave. Each blocking step (failed config, forced update, denied permissions) ends in
 * a non-cancelable dialog, so the user must retry, update or leave. navigate always finishes this
 * activity.
 */
package com.vallavan.hktk.videochat.mvvm.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.model.UpdateInfo;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;

import java.util.List;

import kotlin.Unit;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.LoginViewModel;
import unnamed.PermissionCallback;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import unnamed.Resource2;

/**
 * The launcher screen. It fetches the global config (kept by LoginActivity.applyGlobalConfig),
 * checks the version (a forced update stops here), asks for the call permissions, then opens the
 * login screen, or for a signed-in user connects the IM client and opens the main screen
 * (LoginActivity.openHome). Started again with the extra SKIT="skit" after a logout
 * (SettingsActivity): the version check and the permission request are then skipped.
 */
public final class SplashActivity extends BaseViewModelHost<LoginViewModel> {
    /** Extra of a restart after a logout; its value is "skit". */
    public static final String EXTRA_SKIT = "SKIT";

    /** Result of the permission request: go on when granted, else ask again or leave. */
    private final PermissionCallback requestCallback = new PermissionCallback() {
        // Granted permissions continue to navigation.
        @Override
        public void onPermissionGranted(List<String> permissions) {
            navigate();
        }

        @Override
        public void onPermissionDenied(List<String> permissions) {
            showPermissionDialog();
        }
    };

    /** The permission callback of the splash screen, reused when the permissions are asked again. */
    public static PermissionCallback getRequestCallback(SplashActivity activity) {
        return activity.requestCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle bundle) {
        // The config is needed first; every later step starts from its observer.
        getViewModel().fetGlobalConfig();
    }

    @Override
    public void bindEvents() {
        // The first lambda handles a loaded config and the second handles a failed one.
        observeLiveData(getViewModel().getGlobalConfigLiveData(), config -> {
            onGlobalConfig(config);
            return Unit.INSTANCE;
        }, resource -> {
            showConfigError();
            return Unit.INSTANCE;
        }, false);
    }

    private void onGlobalConfig(GlobalConfigResponse config) {
        // Applied before any other step, so later screens have the config.
        LoginActivity.applyGlobalConfig(config);
        // The literal is compared first, so a missing extra (null) is simply not a restart and
        // goes through the version check.
        if ("skit".equals(getIntent().getStringExtra(EXTRA_SKIT))) {
            navigate();
        } else {
            checkVersion();
        }
    }

    /** Without the config the app cannot go on: try again, or leave. */
    private void showConfigError() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(R.string.splash_config_failed, null, null);
        dialog.positiveButton(R.string.splash_retry, null, it -> {
            getViewModel().fetGlobalConfig();
            return Unit.INSTANCE;
        });
        dialog.negativeButton(R.string.splash_exit, null, new SplashDismissCallback(this));
        dialog.cancelable(false);
        dialog.show();
    }

    /** A failed check leaves the last answer (AppInfo.isForce) in force. */
    private void checkVersion() {
        // A failed request is passed on as null so startup still continues, using the stored flag.
        getViewModel().addDisposable(ApiRepository.Companion.checkUpdate().subscribe(
                this::onUpdateInfo, e -> onUpdateInfo(null)));
    }

    private void onUpdateInfo(UpdateInfo info) {
        if (info != null) {
            // Only isForce == 1 forces an update. Any other value clears the stored flag.
            AppInfo.INSTANCE.setForce(info.isForce == 1);
        }
        if (AppInfo.INSTANCE.isForce()) {
            // A forced flag kept from earlier has no fresh info, so the URL is null and the store
            // fallback is used.
            showForceUpdate(info != null ? info.url : null);
        } else {
            PermissionUtils.requestPermissions(this, requestCallback, PermissionConstants.CALL_PERMISSIONS);
        }
    }

    /** A forced update: open the new version's page, or leave. */
    private void showForceUpdate(String url) {
        // Without a URL, the app's store page is opened through a market URI built from this
        // package's name.
        String target = !TextUtils.isEmpty(url) ? url : "market://details?id=" + getPackageName();
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.splash_update_title, null);
        dialog.message(R.string.splash_update_message, null, null);
        dialog.positiveButton(R.string.splash_update, null, it -> {
            try {
                // Opening may fail, for example when no app can handle the URI. The failure is
                // only printed, and the activity finishes either way.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return Unit.INSTANCE;
        });
        dialog.negativeButton(R.string.splash_exit, null, new SplashDismissCallback(this));
        // Like the other startup dialogs, it cannot be dismissed by back or an outside tap, so the
        // user must choose a button.
        dialog.cancelable(false);
        dialog.show();
    }

    /** Calls need the camera and the microphone: ask again, or leave. */
    private void showPermissionDialog() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(R.string.permission_camera_microphone_fail, null, null);
        dialog.positiveButton(R.string.splash_retry, null, new SplashNavigateCallback(this));
        dialog.negativeButton(R.string.splash_exit, null, new SplashDismissCallback(this));
        dialog.cancelable(false);
        dialog.show();
    }

    /** A signed-in user goes to the main screen with the IM client connected; anyone else logs in. */
    private void navigate() {
        // AppConfig decides between the main screen (with the IM client connected first) and the
        // login screen.
        if (AppConfig.isLoggedIn()) {
            LoginActivity.connectIm(this);
            LoginActivity.openHome(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finished in both branches so back does not return to the splash screen.
        finish();
    }
}
