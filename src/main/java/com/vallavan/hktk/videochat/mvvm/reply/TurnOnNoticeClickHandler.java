/*
 * Kotlin one-argument click callback that shows a toast only when the reply field exists and is
 * disabled; invoke casts its argument to View, runs the check and returns Unit.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.ToastUtil;

/**
 * Shows the turn-on notice when the reply input is clicked while disabled.
 */
public final class TurnOnNoticeClickHandler extends Lambda implements Function1 {
    public final EditText editText;
    
    @Override
    public Object invoke(Object view) {
        showNoticeIfDisabled((View) view);
        return Unit.INSTANCE;
    }

    public final void showNoticeIfDisabled(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean disabled = false;
        // A null field counts as not disabled, so no notice appears, and an enabled field also
        // stays silent.
        if (editText != null && !editText.isEnabled()) {
            disabled = true;
        }

        if (disabled) {
            ToastUtil.show(com.vallavan.hktk.videochat.R.string.auto_reply_turn_on_notice);
        }
    }

    public TurnOnNoticeClickHandler(EditText editText) {
        super(1);
        this.editText = editText;
    }
}
