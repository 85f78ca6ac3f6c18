/*
 * Validates the text typed into the add-quick-reply dialog: text with more than whitespace goes to
 * the screen's view model and the dialog closes, while blank text flags the field and disables the
 * positive button.
 */
package com.vallavan.hktk.videochat.mvvm.quickreply;

import android.text.TextUtils;
import android.widget.EditText;

import com.vallavan.hktk.videochat.R;

import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import kotlin.jvm.functions.Function2;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.text.StringsKt;
import kotlin.Unit;
import com.afollestad.materialdialogs.WhichButton;

public final class AddTextInputListener implements Function2<MaterialDialog, CharSequence, Unit> {
  public final QuickReplyActivity activity;

  @Override
  public Unit invoke(MaterialDialog dialogConfig, CharSequence charSequence) {
    EditText inputField = DialogInputExtKt.getInputField(dialogConfig);
    // The blank check uses the trimmed text, so "   " counts as empty, but the untrimmed text is
    // what gets stored.
    boolean valid = !TextUtils.isEmpty(StringsKt.trim(charSequence.toString()).toString());
    if (valid) {
      QuickReplyActivity activity = this.activity;
      // Index 0 puts the new reply at the front of the list.
      QuickReplyActivity.accessViewModel(activity).addItem(0, charSequence.toString());
      dialogConfig.dismiss();
    }
    inputField.setError(valid ? null : this.activity.getString(R.string.quick_reply_warning));
    DialogActionExtKt.setActionButtonEnabled(dialogConfig, WhichButton.POSITIVE, valid);
    return Unit.INSTANCE;
  }

  public AddTextInputListener(QuickReplyActivity activity) {
    this.activity = activity;
  }
}
