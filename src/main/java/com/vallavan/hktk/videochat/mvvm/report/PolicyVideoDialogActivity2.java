/*
 * Closes itself when tapped: initViews attaches one handler to the tv_violated text and another to
 * the rl_activity RelativeLayout, and both handlers just call finish. Each handler is a local
 * Function1 that casts its argument to View, runs onClick and returns Unit.INSTANCE.
 * Companion.start opens the screen from a Context and ignores a null one.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;

import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class PolicyVideoDialogActivity2 extends BaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView violatedText = findViewById(R.id.tv_violated);
        RelativeLayout layout = findViewById(R.id.rl_activity);
        final class ViolatedTextAction extends Lambda implements Function1 {
            public ViolatedTextAction() {
                // The arity of 1 passed to the Lambda base matches the single View argument that
                // invoke receives. LayoutAction does the same below.
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                finish();
            }
        }
        ViewUtils.setOnClick(violatedText, new ViolatedTextAction());
        final class LayoutAction extends Lambda implements Function1 {
            public LayoutAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                finish();
            }
        }
        ViewUtils.setOnClick(layout, new LayoutAction());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timo_policy2;
    }

    /**
     * Built through the marker constructor, which receives null and only delegates to the no-arg
     * constructor.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // With a null Context nothing is started and no error is raised, so callers may pass a
            // Context that could be absent.
            if (context != null) {
                context.startActivity(new Intent(context, PolicyVideoDialogActivity2.class));
            }
        }
    }
}
