/*
 * Subclasses AppCompatEditText without overriding any behavior; all three constructors pass their
 * arguments to the superclass and then call init, the one hook that runs on every construction
 * path.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NoLineEditText extends AppCompatEditText {
    public NoLineEditText(Context context) {
        super(context);
        init();
    }

    public NoLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }
}
