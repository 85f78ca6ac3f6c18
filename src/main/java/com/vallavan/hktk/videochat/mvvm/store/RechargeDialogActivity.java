/*
 * Runs a full-screen diamond recharge screen that shows the user's gold balance and up to three
 * Google Play store goods, where tapping a good starts a purchase through StoreViewModel. initData
 * asks the view model for the goods, and bindEvents observes three of its streams: the goods list,
 * billing results and completed payments. A goods response fills the list. A cancelled or
 * unsupported billing result shows a toast or a failure dialog. A completed payment records
 * analytics, stores the new gold amount and refreshes the balance text.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.DiamondGPStoreListBean;
import com.vallavan.hktk.videochat.model.PayResult;
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse;
import com.vallavan.hktk.videochat.ui.adapter.GPGoodsAdapter;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.StoreViewModel;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewModelFactory;
import unnamed.ViewUtils;

/**
 * 钻石充值
 */
public class RechargeDialogActivity extends BaseViewModelHost<StoreViewModel> {

    public TextView mTvMoney;
    public RecyclerView mGpStoreGoodsList;
    public GPGoodsAdapter mAdapter;
    public DialogFragment mInitFailureDialog;//初始化失败对话框

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_recharge;
    }

    @Override
    public void initViews() {
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTvMoney = findViewById(R.id.money);
        mGpStoreGoodsList = findViewById(R.id.playstore_goods);

        mAdapter = new GPGoodsAdapter();
        mGpStoreGoodsList.setAdapter(mAdapter);
        mGpStoreGoodsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mGpStoreGoodsList.addItemDecoration(new DividerDecoration(ViewUtils.getColor(this, R.color.divider), 1, DensityUtils.dp2px(14.0F), DensityUtils.dp2px(14.0F)));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes this activity and the pid of the tapped row to the view model; the row is
            // looked up by position in the adapter's current data.
            getViewModel().startGpPurchase(RechargeDialogActivity.this, ((DiamondGPStoreListBean) mAdapter.getData().get(position)).pid);
        });
        // Shows the cached balance at start; the observer on pay results replaces it after each
        // successful purchase.
        mTvMoney.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
    }


    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this,
                getViewModel().getDiamondGpStoreData(),
                response -> {
                    showGoodsList((DiamondGPStoreResponse) response);
                    return Unit.INSTANCE;
                },
                null,
                false,
                12,
                null);

        BaseViewModelHost.fetchData$default(this, getViewModel().getBillingResultData(), result -> {
            BillingResult billingResult = (BillingResult) result;
            // In Play Billing, response code 1 is USER_CANCELED and -2 is FEATURE_NOT_SUPPORTED;
            // every other code is ignored here.
            if (billingResult.getResponseCode() == 1) {
                showPaymentCancelled();
            } else if (billingResult.getResponseCode() == -2) {
                showInitFailureDialog();
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getPayResultData(), result -> {
            PayResult payResult = (PayResult) result;
            onPaySuccess(payResult.isFirstRecharge(), payResult.getCurrency(), payResult.getPrice(), payResult.getFbPrice(), payResult.getGold());
            // Stores the gold amount returned by the server before showing it, so the balance text
            // and the app config agree.
            AppConfig.INSTANCE.setGold(payResult.getGold());
            mTvMoney.setText(String.valueOf(payResult.getGold()));
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showGoodsList(DiamondGPStoreResponse response) {
        Analytics.getInstance().logEvent("gp_goods_init_success");
        // Builds a display price for every good in the list, including those cut off below; for
        // example, currency "USD" and default_price "4.99" give "USD$4.99". With an empty list,
        // Math.min yields 0 and the adapter gets an empty list.
        for (DiamondGPStoreListBean goods : response.list) {
            goods.gpPrice = goods.currency + "$" + goods.default_price;
        }
        // Show at most the first three goods
        mAdapter.setNewData(response.list.subList(0, Math.min(3, response.list.size())));
    }

    public final void showPaymentCancelled() {
        ToastUtil.show(R.string.payments_cancelled);
    }

    public final void showInitFailureDialog() {
        Analytics.getInstance().logEvent("gp_sdk_init_failed");
        // When Play services are not available on the device, the first failure message is used;
        // otherwise the failure3 message is used.
        String message = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS ?
                getResources().getString(R.string.store_gppay_init_failure)
                : getResources().getString(R.string.store_gppay_init_failure3);

        // The dialog is created once and kept in the field; later failures show the same fragment
        // again under the same tag instead of building a new one. The OK button reads the field,
        // which is already assigned by the time it can be tapped.
        if(mInitFailureDialog == null){
            mInitFailureDialog = DialogFactory.showAlertDialog(this,
                    new DialogInterface.OnClickListener[]{(dialog, which) -> {
                        mInitFailureDialog.dismiss();
                    }},
                    new String[]{
                            getResources().getString(android.R.string.ok)
                    }, getResources().getString(R.string.dialog_title), message, true, "payInitFailureDialog");
        }else {
            mInitFailureDialog.show(getSupportFragmentManager(), "payInitFailureDialog");
        }
    }

    public final void onPaySuccess(boolean isFirstRecharge, String currency, String gpPrice, String fbPrice, int gold) {
        // Clears the local first-recharge flag; the isFirstRecharge value passed to trackPayment
        // comes from the server result, not from this flag.
        UserInfo.INSTANCE.setFirstRecharge(false);
        Analytics.getInstance().logEvent("gp_success");
        Analytics.trackPayment(this, isFirstRecharge, currency, gpPrice, fbPrice);
        ToastUtil.show(R.string.store_pay_success);
        AppConfig.INSTANCE.setGold(gold);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the goods request; its result reaches showGoodsList through the observer
        // registered in bindEvents.
        getViewModel().getPlayStoreGoods();
    }

    @Override
    public StoreViewModel createDefaultViewModel() {
        Application application = getApplication();
        return createViewModel(new ViewModelFactory(application, "YOUR_PLAY_BILLING_PUBLIC_KEY"));
    }

    @Override
    public Class<StoreViewModel> getViewModelClass() {
        return StoreViewModel.class;
    }
}
