/*
 * Runs the premium page through PremiumMemberViewModel, which BaseViewModelHost provides and whose
 * LiveData streams bindEvents subscribes to. initData requests the plan list. showItems fills
 * premiumItems and checks the first plan, taps move the check, and the buy button opens a
 * confirmation sheet for the plan at lastChecked. The sheet's buy button is handled by
 * BuyClickListener, and the static accessors expose the checked position, the plans and purchase.
 * Coin and Play purchases report back on separate streams that both end in onPremiumBought. The
 * Companion's startActivity goes through LoginCheckAspect before the page opens.
 */
package com.vallavan.hktk.videochat.mvvm.premium;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.PayResult;
import com.vallavan.hktk.videochat.model.PremiumItem;
import com.vallavan.hktk.videochat.model.PremiumItemResponse;
import com.vallavan.hktk.videochat.model.PremiumWealData;
import com.vallavan.hktk.videochat.ui.adapter.PremiumItemAdapter;
import com.vallavan.hktk.videochat.ui.adapter.PremiumWealAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ActivityExt;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.LoginRequired;
import unnamed.PremiumMemberFunction;
import unnamed.ToastUtil;
import unnamed.ViewModelFactory;
import unnamed.ViewUtils;

/**
 * The premium membership page: what premium gives, the plans (days for a price), and a buy
 * button that confirms the checked plan in a bottom sheet. A plan with a Play product id is bought
 * through Google Play and verified by the server; any other plan is paid with coins.
 */
public final class PremiumMemberActivity extends BaseViewModelHost<PremiumMemberViewModel> {
    public static final Companion Companion = new Companion(null);

    public RecyclerView wealList;
    public RecyclerView itemList;
    public TextView buyButton;
    public PremiumItemAdapter itemAdapter;
    /**
     * The list is final and filled in place; the same instance is handed to itemAdapter.
     */
    public final ArrayList<PremiumItem> premiumItems = new ArrayList<>();
    /** Position of the checked plan. */
    public int lastChecked;

    /**
     * These static accessors give code outside the activity's instance methods the checked
     * position, the plan list and the purchase path.
     */
    public static final int getLastChecked(PremiumMemberActivity activity) {
        return activity.lastChecked;
    }

    public static final ArrayList<PremiumItem> getPremiumItems(PremiumMemberActivity activity) {
        return activity.premiumItems;
    }

    /** Buys a plan: through Play when it has a product id, otherwise with coins. */
    public static final void purchase(PremiumMemberActivity activity, PremiumItem item) {
        // A non-empty productId means a Play purchase, with pid passed along. An empty or null
        // productId means a coin plan.
        if (!TextUtils.isEmpty(item.productId)) {
            activity.getViewModel().startPurchase(activity, item.productId, item.pid);
        } else if (UserInfo.INSTANCE.getGold() < item.gold) {
            ToastUtil.show(R.string.premium_gold_not_enough);
            LoginManager.getInstance().toStore(activity);
        } else {
            activity.getViewModel().buyPremiumUser(item.pid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium_member;
    }

    @Override
    public Class<PremiumMemberViewModel> getViewModelClass() {
        return PremiumMemberViewModel.class;
    }

    @Override
    public PremiumMemberViewModel createDefaultViewModel() {
        Application application = getApplication();
        return createViewModel(new ViewModelFactory(application, "YOUR_PLAY_BILLING_PUBLIC_KEY"));
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.premium_title);
        ActivityExt.setupToolbar(this);
        this.wealList = findViewById(R.id.premium_weal_list);
        this.itemList = findViewById(R.id.premium_item_list);
        this.buyButton = findViewById(R.id.premium_buy);

        // The benefit list is fixed in the app; only the plans come from the server.
        List<PremiumWealData> weals = new ArrayList<>();
        weals.add(new PremiumWealData(R.drawable.ic_premium_weal_video, R.string.premium_weal_video));
        weals.add(new PremiumWealData(R.drawable.ic_premium_weal_msg, R.string.premium_weal_msg));
        weals.add(new PremiumWealData(R.drawable.ic_premium_weal_follow, R.string.premium_weal_follow));
        weals.add(new PremiumWealData(R.drawable.ic_premium_weal_service, R.string.premium_weal_service));
        weals.add(new PremiumWealData(R.drawable.ic_premium_weal_lucky_spin, R.string.premium_weal_lucky_spin));
        this.wealList.setLayoutManager(new LinearLayoutManager(this));
        this.wealList.setAdapter(new PremiumWealAdapter(weals));

        this.itemAdapter = new PremiumItemAdapter(this.premiumItems);
        this.itemAdapter.setOnItemClickListener((adapter, view, position) -> check(position));
        // Plans are shown three to a row.
        this.itemList.setLayoutManager(new GridLayoutManager(this, 3));
        this.itemList.setAdapter(this.itemAdapter);

        ViewUtils.setOnClick(this.buyButton, view -> {
            Analytics.getInstance().logEvent("premium_buy_click");
            showBuySheet();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle bundle) {
        Analytics.getInstance().logEvent("premium_page_show");
        // Only the plan list is requested here; its result arrives on the stream subscribed in
        // bindEvents.
        getViewModel().getPremiumPrice();
    }

    @Override
    public void bindEvents() {
        // Each stream is subscribed through BaseViewModelHost with one callback for its data.
        BaseViewModelHost.fetchData$default(this, getViewModel().getPremiumItemLiveData(), response -> {
            showItems((PremiumItemResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getNoneResponseLiveData(), response -> {
            onPremiumBought();
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // A Play purchase returns a gold value, which is stored in AppConfig before the shared
        // success path runs.
        BaseViewModelHost.fetchData$default(this, getViewModel().getPayResultLiveData(), result -> {
            PayResult payResult = (PayResult) result;
            AppConfig.INSTANCE.setGold(payResult.getGold());
            onPremiumBought();
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // A cancelled purchase shows the cancel toast. Any other result shows its debug message if
        // it has one, and otherwise nothing.
        BaseViewModelHost.fetchData$default(this, getViewModel().getBillingResultLiveData(), result -> {
            BillingResult billingResult = (BillingResult) result;
            // Play Billing: 1 is USER_CANCELED.
            if (billingResult.getResponseCode() == 1) {
                ToastUtil.show(R.string.payments_cancelled);
            } else if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
                ToastUtil.show(billingResult.getDebugMessage());
            }
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // The profile stream is subscribed, but its data needs no handling on this page.
        BaseViewModelHost.fetchData$default(this, getViewModel().getPersonalInfoLiveData(), info -> Unit.INSTANCE,
                null, false, 12, null);
    }

    /**
     * Replaces all plans and checks the first one. A null product list leaves the grid empty with
     * lastChecked at 0, which the size check in showBuySheet then rejects.
     */
    public final void showItems(PremiumItemResponse response) {
        this.premiumItems.clear();
        if (response.product != null) {
            this.premiumItems.addAll(response.product);
        }
        this.lastChecked = 0;
        for (int i = 0; i < this.premiumItems.size(); i++) {
            this.premiumItems.get(i).isChecked = i == 0;
        }
        this.itemAdapter.notifyDataSetChanged();
    }

    /**
     * Afterwards exactly one plan is checked. The position comes from the adapter click and is not
     * range-checked here.
     */
    public final void check(int position) {
        for (int i = 0; i < this.premiumItems.size(); i++) {
            this.premiumItems.get(i).isChecked = i == position;
        }
        this.lastChecked = position;
        this.itemAdapter.notifyDataSetChanged();
    }

    /** Confirms the checked plan; the sheet's buy button buys it. */
    public final void showBuySheet() {
        // With no plans, lastChecked 0 is not less than size 0, so no sheet opens.
        if (this.lastChecked >= this.premiumItems.size()) {
            return;
        }
        PremiumItem item = this.premiumItems.get(this.lastChecked);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_premium_buy, null);
        TextView desc = view.findViewById(R.id.desc);
        // The confirmation text shows the plan's days and its gold price.
        desc.setText(getString(R.string.premium_buy_confirm, String.valueOf(item.days), String.valueOf(item.gold)));
        ViewUtils.setOnClick(view.findViewById(R.id.buy), new BuyClickListener(dialog, this));
        ViewUtils.setOnClick(view.findViewById(R.id.cancel), new DismissClickListener(dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    /** The purchase went through: the profile is reloaded so the premium state is current. */
    public final void onPremiumBought() {
        ToastUtil.show(R.string.premium_buy_success);
        getViewModel().getMyInfo(0);
    }

    public static final class Companion {
        /**
         * Describes the execution join point of startActivity. It is built once when Companion
         * loads and reused on every call.
         */
        public static JoinPoint.StaticPart startJoinPoint;

        static {
            Factory factory = new Factory("PremiumMemberActivity.kt", Companion.class);
            startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "startActivity",
                    "com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity$Companion",
                    "android.content.Context", "context", "", "void"), 0);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Opens the page; the login check runs first. */
        @LoginRequired
        public final void startActivity(Context context) {
            try {
                // Wraps this companion and the context in a JoinPoint, packs them into
                // PremiumMemberFunction, and lets LoginCheckAspect.checkLogin decide whether
                // startAroundBody runs.
                JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, this, context);
                Object[] args = {this, context, joinPoint};
                LoginCheckAspect.aspectOf().checkLogin(new PremiumMemberFunction(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the check is rethrown unchanged, checked exceptions included,
                // even though the method declares none.
                throw sneakyThrow(throwable);
            }
        }

        /** The body of startActivity, run once the login check passes. */
        public static final void startAroundBody(Companion companion, Context context, JoinPoint joinPoint) {
            // No intent flags are added, so the page opens in the caller's task.
            context.startActivity(new Intent(context, PremiumMemberActivity.class));
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
