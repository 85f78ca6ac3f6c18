/*
 * Takes an invite code typed by the user and sends it to the view model; on the bind result the
 * screen shows a toast and closes. Nothing is loaded on open, so initData is empty.
 */
package com.vallavan.hktk.videochat.mvvm.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.InviteViewModel;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Binds the user to the one who invited them: the user enters that person's invite code.
 */
public final class InviteCodeActivity extends BaseViewModelHost<InviteViewModel> {
    public EditText codeEdit;

    public static void start(Context context) {
        // A null context starts nothing.
        if (context != null) {
            context.startActivity(new Intent(context, InviteCodeActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public Class<InviteViewModel> getViewModelClass() {
        return InviteViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
        setTitle(R.string.invite_code_title);
        ActivityExt.setupToolbar(this);
        this.codeEdit = findViewById(R.id.et_invite_code);
        ViewUtils.setOnClick(findViewById(R.id.btn_submit), view -> {
            // The code is trimmed, and blank input gets a toast and no request.
            String code = this.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(R.string.invite_code_empty);
            } else {
                getViewModel().bindInviteCode2(code);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void bindEvents() {
        // Only the bind result closes the screen; until then the typed code stays in place.
        BaseViewModelHost.fetchData$default(this, getViewModel().getBindResultData(), response -> {
            ToastUtil.show(R.string.invite_code_bound);
            finish();
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }
}
