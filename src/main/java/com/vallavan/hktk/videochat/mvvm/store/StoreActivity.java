/*
 * Lists coin packs and runs their purchase. initData requests the packs, and the VIP info when
 * show_vip is set. bindEvents routes each view model LiveData to the screen: packs to showGoods,
 * billing outcomes to onBillingResult, completed payments to onPaySuccess, and a payment URL to a
 * web view. A pack tap stores selectedGoods. It either pays through Google Play or shows a dialog
 * where each row calls startPay with its pay way. The goods and payInfos lists are owned here and
 * refreshed in place.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.DiamondGPStoreListBean;
import com.vallavan.hktk.videochat.model.PayInfo;
import com.vallavan.hktk.videochat.model.PayResult;
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse;
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;
import com.vallavan.hktk.videochat.model.response.PayssionResponse;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.DensityUtils;
import unnamed.DiamondGPStoreAdapter;
import unnamed.StoreViewModel;
import unnamed.ToastUtil;
import unnamed.ValueHolder;
import unnamed.ViewModelFactory;
import unnamed.ViewUtils;

/**
 * The coin store: the user's balance and the coin packs for sale. Tapping a pack buys it through
 * Google Play, or, when the server offers other pay ways, through the one the user picks. With
 * showVip the user's VIP level is shown above the packs.
 */
public class StoreActivity extends BaseViewModelHost<StoreViewModel> {
    /** The pay way of Google Play; any other pay way is the pmId of one of the server's PayInfos. */
    public static final String PAY_WAY_GOOGLE_PLAY = "google_play";

    /**
     * Shows the user's gold balance, taken from UserInfo at startup and replaced after each
     * successful payment.
     */
    public TextView moneyText;
    public TextView vipLevelText;
    public RecyclerView goodsList;
    public DiamondGPStoreAdapter adapter;
    /**
     * The same list object is handed to the adapter. It is therefore cleared and refilled in
     * place, never replaced, and click positions index into it.
     */
    public final List<DiamondGPStoreListBean> goods = new ArrayList<>();
    /**
     * Empty means Google Play is the only way to pay, and the chooser dialog is skipped.
     */
    public final List<PayInfo> payInfos = new ArrayList<>();
    /** The pack whose pay way is being chosen. */
    public DiamondGPStoreListBean selectedGoods;

    /** Opens the store; with showVip it also shows the user's VIP level. */
    public static void start(Context context, boolean showVip) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("show_vip", showVip);
        context.startActivity(intent);
    }

    /** Same as start. */
    public static void openStore(Context context, boolean showVip) {
        start(context, showVip);
    }

    /** Pays for the selected pack the given way. */
    public static void startPay(StoreActivity activity, String payWay) {
        DiamondGPStoreListBean bean = activity.selectedGoods;
        if (bean == null) {
            return;
        }
        Analytics.getInstance().logEvent("store_pay_" + payWay);
        if (PAY_WAY_GOOGLE_PLAY.equals(payWay)) {
            activity.getViewModel().startGpPurchase(activity, bean.pid);
        } else {
            activity.getViewModel().launchPayssionFlow(bean.pid, payWay);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public Class<StoreViewModel> getViewModelClass() {
        return StoreViewModel.class;
    }

    /**
     * The view model is built through a factory that receives the application and a billing key
     * string.
     */
    @Override
    public StoreViewModel createDefaultViewModel() {
        Application application = getApplication();
        return createViewModel(new ViewModelFactory(application, "YOUR_PLAY_BILLING_PUBLIC_KEY"));
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.store_title);
        ActivityExt.setupToolbar(this);
        this.moneyText = findViewById(R.id.money);
        this.vipLevelText = findViewById(R.id.vip_level);
        this.goodsList = findViewById(R.id.playstore_goods);
        this.adapter = new DiamondGPStoreAdapter(this.goods);
        this.adapter.setItemClickListener((view, position) -> onGoodsClick(this.goods.get(position)));
        this.goodsList.setLayoutManager(new LinearLayoutManager(this));
        this.goodsList.setAdapter(this.adapter);
        this.moneyText.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
        // Hidden unless the intent asks for the VIP level; only then is the VIP info requested in
        // initData.
        this.vipLevelText.setVisibility(getIntent().getBooleanExtra("show_vip", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        getViewModel().getPlayStoreGoods();
        if (getIntent().getBooleanExtra("show_vip", false)) {
            getViewModel().getVipInfo();
        }
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getDiamondGpStoreData(), response -> {
            showGoods((DiamondGPStoreResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getVipInfoData(), response -> {
            NewVipInfoResponse vipInfo = (NewVipInfoResponse) response;
            // The level is shown as a number inside the current_level string.
            this.vipLevelText.setText(getString(R.string.current_level, String.valueOf(vipInfo.getNow_vip_level())));
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getBillingResultData(), result -> {
            onBillingResult((BillingResult) result);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getPayResultData(), result -> {
            onPaySuccess((PayResult) result);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getPayssionData(), result -> {
            String url = ((PayssionResponse) result).getUrl();
            if (!TextUtils.isEmpty(url)) {
                // An empty payment URL opens nothing.
                WebViewActivity.LAUNCHER.start(this, url, getString(R.string.store_title));
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showGoods(DiamondGPStoreResponse response) {
        // A null list or null pay infos leave that list empty rather than keeping the previous
        // contents.
        this.goods.clear();
        if (response.list != null) {
            this.goods.addAll(response.list);
        }
        this.payInfos.clear();
        if (response.mPayInfos != null) {
            this.payInfos.addAll(response.mPayInfos);
        }
        this.adapter.notifyDataSetChanged();
    }

    /** Buys a pack through Google Play, or lets the user pick a pay way when there are others. */
    public final void onGoodsClick(DiamondGPStoreListBean bean) {
        this.selectedGoods = bean;
        if (this.payInfos.isEmpty()) {
            startPay(this, PAY_WAY_GOOGLE_PLAY);
        } else {
            showPayWays();
        }
    }

    public final void showPayWays() {
        // Google Play is always the first row, followed by one row per server PayInfo, labelled
        // with its name and carrying its pmId.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(16.0f);
        content.setPadding(padding, padding, padding, padding);
        // The rows are built before the dialog exists, so they share a holder that is filled in
        // before the dialog is shown.
        ValueHolder<Dialog> dialogHolder = new ValueHolder<>();
        content.addView(payWayRow(getString(R.string.store_pay_google_play), dialogHolder, PAY_WAY_GOOGLE_PLAY));
        for (PayInfo payInfo : this.payInfos) {
            content.addView(payWayRow(payInfo.name, dialogHolder, payInfo.pmId));
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.store_choose_pay_way).setView(content).create();
        dialogHolder.value = dialog;
        dialog.show();
    }

    private TextView payWayRow(String name, ValueHolder<Dialog> dialogHolder, String payWay) {
        TextView row = new TextView(this);
        row.setText(name);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(DensityUtils.dp2px(48.0f));
        // The handler receives the holder, this activity and the row's pay way.
        ViewUtils.setOnClick(row, new StoreActivity$DismissAndRunClickListener(dialogHolder, this, payWay));
        return row;
    }

    public final void onBillingResult(BillingResult billingResult) {
        // Play Billing: 1 is USER_CANCELED; 12 is the pending purchase the view model reports.
        if (billingResult.getResponseCode() == 1) {
            // A cancelled purchase gets its own message.
            ToastUtil.show(R.string.payments_cancelled);
        } else if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
            // Any other result with a debug message shows that message as it is.
            ToastUtil.show(billingResult.getDebugMessage());
        } else {
            // With no debug message, a generic payment-setup failure is shown.
            ToastUtil.show(R.string.store_gppay_init_failure);
        }
    }

    public final void onPaySuccess(PayResult payResult) {
        // After any successful payment the user no longer counts as a first recharge. The payment
        // data still passes its own first-recharge flag to tracking.
        UserInfo.INSTANCE.setFirstRecharge(false);
        Analytics.getInstance().logEvent("gp_success");
        Analytics.trackPayment(this, payResult.isFirstRecharge(), payResult.getCurrency(), payResult.getPrice(), payResult.getFbPrice());
        ToastUtil.show(R.string.store_pay_success);
        // The paid result carries the new total gold, which replaces the stored balance and the
        // shown one rather than being added to them.
        AppConfig.INSTANCE.setGold(payResult.getGold());
        this.moneyText.setText(String.valueOf(payResult.getGold()));
    }
}
