/*
 * Adapts a one-argument Kotlin function into a click callback that empties the reply field; invoke
 * casts its argument to View, delegates to clearText and returns Unit.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Clears the reply input when clicked.
 */
public final class ClearTextClickHandler extends Lambda implements Function1 {
    public final EditText editText;
    
    @Override
    public Object invoke(Object view) {
        clearText((View)view);
        return Unit.INSTANCE;
    }

    public final void clearText(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null field is skipped, so the click then does nothing.
        if (editText != null) {
            editText.setText("");
        }
    }

    public ClearTextClickHandler(EditText editText) {
        super(1);
        this.editText = editText;
    }
}
