/*
 * Lets the user buy the prime subscription through Play Billing via TimoPrimeViewModel. initViews
 * draws the cached prime level and wires the subscribe and agreement taps, and initData logs the
 * page view and asks for the store goods. bindEvents watches three LiveData: the goods, to show
 * the price of PRIME_SKU; the server's verification of a purchase; and the billing result of a
 * purchase attempt. The page reports outcomes only with toasts and never reloads the level itself.
 */
package com.vallavan.hktk.videochat.mvvm.me.prime;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.Analytics;
import unnamed.AugmentedSkuDetails;
import unnamed.BaseViewModelHost;
import unnamed.IntentKeys;
import unnamed.TimoPrimeViewModel;
import unnamed.ToastUtil;
import unnamed.ViewModelFactory;
import unnamed.ViewUtils;

/**
 * The prime subscription page: the user's prime level and a subscribe button that buys the
 * "prime.lv1" subscription through Google Play; the server verifies the purchase.
 */
public final class TimoPrimeActivity extends BaseViewModelHost<TimoPrimeViewModel> {
    /** The Play subscription of prime. */
    public static final String PRIME_SKU = "prime.lv1";

    public TextView levelText;
    public TextView priceText;
    public TextView subscribeButton;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TimoPrimeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timo_prime;
    }

    @Override
    public Class<TimoPrimeViewModel> getViewModelClass() {
        return TimoPrimeViewModel.class;
    }

    @Override
    public TimoPrimeViewModel createDefaultViewModel() {
        Application application = getApplication();
        // The view model is built by ViewModelFactory from the application, not by the base
        // class's default.
        return createViewModel(new ViewModelFactory(application, "YOUR_PLAY_BILLING_PUBLIC_KEY"));
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.prime_title);
        ActivityExt.setupToolbar(this);
        this.levelText = findViewById(R.id.prime_level);
        this.priceText = findViewById(R.id.prime_price);
        this.subscribeButton = findViewById(R.id.prime_subscribe);
        ViewUtils.setOnClick(this.subscribeButton, view -> {
            Analytics.getInstance().logEvent("timo_prime_subscribe_click");
            // The activity is passed because Play Billing launches its purchase flow from an
            // activity.
            getViewModel().startPurchase(this, PRIME_SKU);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.prime_agreement), view -> {
            // Opens the service agreement in the in-app web view under the agreement title.
            WebViewActivity.LAUNCHER.start(this, "https://www.app-maker.example/terms-conditions.html",
                    getString(R.string.timo_prime_service_agreement));
            return Unit.INSTANCE;
        });
        showLevel();
    }

    @Override
    public void initData(Bundle bundle) {
        // isEmpty is also true for a missing extra, so a direct open logs page_show, while an open
        // carrying any PRIME_TYPE logs the dialog event.
        if (TextUtils.isEmpty(getIntent().getStringExtra(IntentKeys.PRIME_TYPE))) {
            Analytics.getInstance().logEvent("timo_prime_page_show");
        } else {
            Analytics.getInstance().logEvent("timo_prime_page_show_from_dialog");
        }
        // The price label keeps its layout text until the goods arrive.
        getViewModel().loadPlayStoreGoods();
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getPlayStoreGoodsData(), response -> {
            AugmentedSkuDetails details = getViewModel().getSkuDetails(PRIME_SKU);
            // If the goods have no details for PRIME_SKU, the price is left unchanged.
            if (details != null) {
                this.priceText.setText(details.getPrice());
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getVerifyData(), response -> {
            // The server has accepted the subscription; the level shown comes with the next
            // profile load.
            ToastUtil.show(R.string.store_pay_success);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getBillingResultData(), result -> {
            BillingResult billingResult = (BillingResult) result;
            // Play Billing: 1 is USER_CANCELED.
            if (billingResult.getResponseCode() == 1) {
                ToastUtil.show(R.string.payments_cancelled);
            } else if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
                ToastUtil.show(billingResult.getDebugMessage());
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showLevel() {
        // Read from cached UserInfo once, from initViews; nothing on this page calls it again
        // after a purchase.
        this.levelText.setText(getString(R.string.prime_level, String.valueOf(UserInfo.INSTANCE.getTimoPrimeLevel())));
    }
}
