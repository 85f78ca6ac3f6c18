/*
 * Shows a web page inside the app. The Launcher packs a url and title into an Intent, and
 * initViews reads them back, configures the WebView and starts loading. SslWebViewClient routes
 * every navigation: links with the app's prefix open in-app screens after restrictToOwnApp checks
 * them, payment links go to another app, and all other links load in the same WebView.
 * ProgressChromeClient drives the progress bar and can use the page's own title. The back key, the
 * toolbar home item and the back icon all step back through WebView history first, and they leave
 * the screen only when there is no history.
 */
package com.vallavan.hktk.videochat.mvvm.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;

import unnamed.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.IntentUtils;
import kotlin.text.StringsKt;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class WebViewActivity extends BaseActivity {
    /**
     * One shared Launcher lets callers open this screen without building the Intent themselves.
     */
    public static final Launcher LAUNCHER = new Launcher();

    public ProgressBar progressBar;
    /**
     * Holds the title passed in the Intent. An empty value means none was given, which lets
     * onReceivedTitle use the page title instead.
     */
    public String title = "";
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle bundle) {
        this.webView = this.findViewById(R.id.wv_web);
        this.progressBar = this.findViewById(R.id.pgb_web_);
        this.titleView = this.findViewById(R.id.tv_title);
        this.backButton = this.findViewById(R.id.iv_back);

        ImageView backButton;
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.colorPrimaryDark).init();

        // The "title" extra is read into url here, and the same variable is reused for the "url"
        // extra below. A missing extra becomes "", so title is never null.
        String url = this.getIntent().getStringExtra("title");
        if (url == null) url = "";
        this.title = url;

        if (!TextUtils.isEmpty(url)) {
            this.titleView.setText(this.title);
        }
        // Clients and settings are applied before loadUrl, so the first page already uses them.
        // Wide viewport with overview mode fits the page to the screen width.
        this.webView.setWebViewClient(new SslWebViewClient());
        this.webView.setWebChromeClient(new ProgressChromeClient());
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);

        url = this.getIntent().getStringExtra("url");
        // When the url extra is missing or empty, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            this.webView.loadUrl(url);
            Log.d("加载webview", "initViews: " + url);
        }

        backButton = this.backButton;
        ViewUtils.setOnClick(backButton, new BackClickListener());
    }

    /**
     * Clears the selector and strips the URI-grant flags, then resolves the Intent. It returns
     * false unless the resolved activity belongs to this app's own package. On success it pins
     * that component, so startActivity launches exactly the activity that was checked.
     */
    private boolean restrictToOwnApp(Intent intent) {
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ComponentName target = intent.resolveActivity(getPackageManager());
        if (target == null || !getPackageName().equals(target.getPackageName())) {
            return false;
        }
        intent.setComponent(target);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown. No WebView method may be called
        // once destroy has run.
        this.webView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves like the back key: it steps back through page history and
        // finishes only when there is none.
        if (item.getItemId() == android.R.id.home) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class Launcher {
        public Launcher() {
            super();
        }

        public void start(Context context, String url, String title) {
            // A null context is ignored silently and no screen is opened.
            if (context != null) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }

        // Bit 4 of the mask means the title was omitted and defaults to an empty string.
        public static void startWithDefaults(Launcher launcher, Context context, String url, String title, int mask, Object obj) {
            // The value-4 bit of mask selects the default title. For example, mask 6 gives 6 & 4 =
            // 4, so the given title is replaced by "". Mask 3 gives 0, so the given title is kept.
            if ((mask & 4) != 0) {
                title = "";
            }
            launcher.start(context, url, title);
        }

    }

    public final class SslWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            // Let the user decide whether to continue despite the certificate error.
            MaterialDialog config = new MaterialDialog(WebViewActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
            // On a certificate error, loading waits until the user picks a button. Continue calls
            // proceed and cancel calls cancel on the handler.
            config.title(R.string.notification_error_ssl_title, null);
            config.message(R.string.notification_error_ssl_message, null, null);
            config.positiveButton(R.string.buy_continue, null, new Function1() {
                @Override
                public Object invoke(Object o) {
                    onDialogClick((MaterialDialog) o);
                    return Unit.INSTANCE;
                }

                public final void onDialogClick(MaterialDialog it) {
                    if (handler != null) {
                        handler.proceed();
                    }
                }
            });
            config.negativeButton(R.string.cancel, null, new Function1() {
                @Override
                public Object invoke(Object o) {
                    onDialogClick((MaterialDialog) o);
                    return Unit.INSTANCE;
                }

                public final void onDialogClick(MaterialDialog it) {
                    if (handler != null) {
                        handler.cancel();
                    }
                }
            });
            config.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // In-app deep links open the matching screen instead of loading in the WebView.
            if (!TextUtils.isEmpty(url) && StringsKt.startsWith(url, "com.videochat.pure", false)) {
                Intent intent = IntentUtils.parseIntent(WebViewActivity.this, url);
                if (intent != null && restrictToOwnApp(intent)) {
                    // An Intent that carries checkLogin=true is not started while logged out.
                    // Instead the LoginManager is asked to handle a login with code 1.
                    if (intent.getBooleanExtra("checkLogin", false) && !LoginManager.getInstance().isLoggedIn()) {
                        LoginManager.getInstance().onLoginRequired(1);
                        return true;
                    }
                    startActivity(intent);
                }
                return true;
            } else if (StringsKt.startsWith(url, "upi://pay", false)) {
                ToastUtil.show(url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("WebViewActivity", "No app to handle payment link", e);
                }
                return true;
            } else {
                // Every other URL is loaded in this same WebView. Each branch returns true, so the
                // WebView never handles navigation by itself.
                view.loadUrl(url);
                return true;
            }
        }

        public SslWebViewClient() {
            super();
        }

    }

    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value makes the bar visible again, which is how
            // it reappears when the next page starts loading.
            if (newProgress == 100) {
                ViewUtils.hide(progressBar);
            } else {
                if (!ViewUtils.isVisible(progressBar)) {
                    progressBar.setVisibility(0);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title is applied only when the Intent supplied none. It goes to the
            // activity title through setTitle, and titleView is left unchanged.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(WebViewActivity.this.title)) {
                WebViewActivity.this.setTitle(title);
            }
        }

        public ProgressChromeClient() {
            super();
        }

    }

    public final class BackClickListener implements Function1 {
        /**
         * Click handler for the back icon, wrapped as a Kotlin Function1 for ViewUtils.setOnClick.
         * It mirrors the back key: it goes back in page history and finishes only when there is
         * none.
         */
        public void onBackClick(View view) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                WebViewActivity.this.finish();
            }
        }

        @Override
        public Object invoke(Object p1) {
            this.onBackClick((View) p1);
            return Unit.INSTANCE;
        }
    }
}
