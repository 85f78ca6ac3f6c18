/*
 * Wires up a screen in initViews. It finds a close icon, a content text, an agreement link, a pay
 * button and a more-privileges link, fills the content text, underlines the agreement and attaches
 * click handlers to four of the views through ViewUtils.setOnClick. Each handler is a local
 * Function1 whose invoke casts its argument to View, runs onClick and returns Unit.INSTANCE. Close
 * finishes the activity, the agreement opens WebViewActivity, and more-privileges logs an
 * analytics event and then opens TimoPrimeActivity. Companion.start launches the screen from a
 * Context and does nothing when that Context is null.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendazo.csstextview.CSSTextView;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;
import com.vallavan.hktk.videochat.mvvm.me.prime.TimoPrimeActivity;

import unnamed.Analytics;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.TextStyler;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class MatchVideoDialogActivity extends BaseActivity {
    @Override
    public void initViews(Bundle savedInstanceState) {
        ImageView closeIcon = findViewById(R.id.iv_close);
        CSSTextView contentText = findViewById(R.id.tv_content);
        TextView agreementText = findViewById(R.id.tv_agreement);
        TextView morePrivilegeText = findViewById(R.id.tv_more_privilege);
        final TextView payButton = findViewById(R.id.btn_pay);
        final class CloseAction extends Lambda implements Function1 {
            public CloseAction() {
                // super(1) gives the Kotlin Lambda base an arity of 1, which matches the single
                // View argument that invoke receives.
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
        ViewUtils.setOnClick(closeIcon, new CloseAction());
        // Fills the content view from R.string.s_off_for_video_chat_long with "10%" as the format
        // argument, using this activity as the context.
        TextStyler.INSTANCE.setFormattedGoldText(this, contentText, R.string.s_off_for_video_chat_long, "10%");
        TextPaint paint = agreementText.getPaint();
        // getPaint is null-checked before use. setFlags replaces the whole flag set with
        // UNDERLINE_TEXT_FLAG alone, so any flags the paint carried before are dropped.
        if (paint != null) {
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        final class AgreementAction extends Lambda implements Function1 {
            public AgreementAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // Passes the page title and address as extras under the keys "title" and "url".
                // The title comes from a string resource and the address is fixed.
                Intent intent = new Intent(MatchVideoDialogActivity.this,
                        WebViewActivity.class);
                intent.putExtra("title", getString(R.string.timo_prime_service_agreement));
                intent.putExtra("url", "https://www.app-vendor.example/prime.html");
                startActivity(intent);
            }
        }
        ViewUtils.setOnClick(agreementText, new AgreementAction());
        // The pay button reacts to clicks without doing anything
        final class PayAction extends Lambda implements Function1 {
            public PayAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
            }
        }
        ViewUtils.setOnClick(payButton, new PayAction());
        final class MorePrivilegeAction extends Lambda implements Function1 {
            public MorePrivilegeAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // Logs the event before the navigation, so it is recorded on every tap, including
                // taps that lead to repeated launches.
                Analytics.getInstance().logEvent("timo_prime_activity");
                startActivity(new Intent(MatchVideoDialogActivity.this,
                        TimoPrimeActivity.class));
            }
        }
        ViewUtils.setOnClick(morePrivilegeText, new MorePrivilegeAction());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timo_prime_match_video;
    }

    /**
     * Holds the single shared Companion. The null marker goes to the constructor that only
     * delegates to the no-arg one.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // A null Context is skipped silently, so no activity starts and no error is raised.
            if (context != null) {
                context.startActivity(new Intent(context, MatchVideoDialogActivity.class));
            }
        }
    }
}
