/*
 * Keeps the reply editor's helper views in step with its text: onTextChanged rewrites the length
 * label on each change, and afterTextChanged then sets whether the clear and hint views are
 * visible from the field's content and focus. beforeTextChanged only checks its argument.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

/**
 * Updates the length counter and toggles the clear and hint views while the reply text is edited.
 */
public final class InputWatcher implements TextWatcher {
    public final TextView lengthView;
    public final AutoReplyActivity activity;
    public final EditText editText;
    public final View clearView;
    public final View hintView;

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s,  "s");
        // Reads the field itself rather than s. With empty text the hint shows only while the
        // field lacks focus, and any text hides the hint and shows the clear view.
        if (TextUtils.isEmpty((CharSequence)editText.getText())) {
            ViewUtils.hide(clearView);
            if (editText.hasFocus()) {
                ViewUtils.hide(hintView);
            } else {
                ViewUtils.show(hintView);
            }
        } else {
            ViewUtils.show(clearView);
            ViewUtils.hide(hintView);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The count is the char length of s passed as a string, so typing "hello" gives "5" to the
        // format resource.
        lengthView.setText(this.activity.getString(R.string.auto_reply_edit_length, String.valueOf(s.length())));
    }

    public InputWatcher(TextView lengthView, AutoReplyActivity activity, EditText editText, View clearView, View hintView) {
        this.lengthView = lengthView;
        this.activity = activity;
        this.editText = editText;
        this.clearView = clearView;
        this.hintView = hintView;
    }

}
