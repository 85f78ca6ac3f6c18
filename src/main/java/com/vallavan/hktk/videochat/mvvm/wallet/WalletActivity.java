/*
 * Shows the user's coin balance and a grid of gift packs, and opens the customer care, store,
 * lucky spin and coin history screens. initViews finds the views and wires the click handlers.
 * initData asks WalletViewModel to fetch the packs and to handle any payment result carried by the
 * launch intent. bindEvents subscribes to three live data streams: the gift stream refreshes the
 * balance and the grid, and the pay-result and verify streams both go through onPaySuccess. The
 * balance text is also repainted from UserInfo in onResume, and an EventBus subscriber stores
 * pushed balance updates.
 */
package com.vallavan.hktk.videochat.mvvm.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvUpdateMoney;
import com.vallavan.hktk.videochat.model.PayResultResponse;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.VerifyResponse;
import com.vallavan.hktk.videochat.mvvm.luckyspin.LuckyWheelActivity;
import com.vallavan.hktk.videochat.mvvm.statement.CoinsStatementActivity;
import com.vallavan.hktk.videochat.ui.adapter.GiftPackAdapter;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityExt;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BaseViewModelHost;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import unnamed.GoldChangedEvent;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SpaceItemDecoration;
import kotlin.jvm.internal.StringCompanionObject;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewUtils;
import unnamed.WalletViewModel;

/**
 * The type argument makes getViewModel return a WalletViewModel, which matches the class that
 * getViewModelClass hands to the base host.
 */
public final class WalletActivity extends BaseViewModelHost<WalletViewModel> {
   /**
    * The three view fields are assigned only in initViews; reading one earlier throws
    * UninitializedPropertyAccessException through the Intrinsics checks below.
    */
   public RecyclerView recyclerView;
   public ImageView ivCustomerCare;
   public TextView tvMoneyNums;

   /**
    * This is the shared success path for both the pay-result and verify streams. gold is taken as
    * the whole new balance, since it replaces the shown text and is saved as the stored gold. type
    * only selects the analytics event name.
    */
   public final void onPaySuccess(int gold, boolean isFirst, String currency, String price, String fbPrice, String type) {
      // This is cleared on every success, whatever isFirst says, so later purchases are treated as
      // repeat recharges.
      UserInfo.INSTANCE.setFirstRecharge(false);
      TextView var10000 = this.tvMoneyNums;
      TextView var8 = var10000;
      if (var10000 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTvMoneyNums");
         var8 = null;
      }

      var8.setText((CharSequence)String.valueOf(gold));
      AppConfig.Companion.saveGold(gold);
      // Other listeners are told the new balance, using the same event code 2 that the gift
      // handler and the money subscriber post.
      EventBus.getDefault().post(new GoldChangedEvent(2, gold));
      ToastUtil.show(R.string.store_pay_success);
      Analytics.trackPayment(this, isFirst, currency, price, fbPrice);
      Analytics var11 = Analytics.getInstance();
      String var10001;
      // The analytics event name depends on whether this was the first charge. For example, type
      // "6" gives "pay_success_6" when isFirst is true and "pay_success_6_again" when it is false.
      if (isFirst) {
         StringCompanionObject var9 = StringCompanionObject.INSTANCE;
         String var12 = "pay_success_%s";
         Object[] var13 = new Object[]{type};
         var10001 = String.format(var12, Arrays.copyOf(var13, var13.length));
         Intrinsics.checkNotNullExpressionValue(var10001, "format(format, *args)");
      } else {
         StringCompanionObject var10 = StringCompanionObject.INSTANCE;
         String var5 = "pay_success_%s_again";
         Object[] var6 = new Object[]{type};
         var10001 = String.format(var5, Arrays.copyOf(var6, var6.length));
         Intrinsics.checkNotNullExpressionValue(var10001, "format(format, *args)");
      }

      var11.trackPaySuccess(this, var10001, currency, price);
   }

   @Override
   public void initViews() {
      Analytics.getInstance().trackEvent("wallet_enter");
      // Sets a dark status bar font on the primary dark color and fits content to the system
      // windows before the title and views are set up.
      ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
      String var10001 = this.getString(R.string.activity_account_title);
      Intrinsics.checkNotNullExpressionValue(var10001, "getString(R.string.activity_account_title)");
      this.setTitle((CharSequence)var10001);
      ActivityExt.initStatusBar(this);
      View var1 = this.findViewById(R.id.txt_wallet_money);
      Intrinsics.checkNotNullExpressionValue(var1, "findViewById(R.id.txt_wallet_money)");
      this.tvMoneyNums = (TextView)var1;
      var1 = this.findViewById(R.id.recyclerview);
      Intrinsics.checkNotNullExpressionValue(var1, "findViewById(R.id.recyclerview)");
      this.recyclerView = (RecyclerView)var1;
      var1 = this.findViewById(R.id.custom);
      Intrinsics.checkNotNullExpressionValue(var1, "findViewById(R.id.custom)");
      ImageView var4 = (ImageView)var1;
      this.ivCustomerCare = var4;
      if (this.ivCustomerCare == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mIvCustomerCare");
         var4 = null;
      }

      // ViewUtils.setOnClick takes a Kotlin Function1, so each listener's invoke casts the
      // argument to View, forwards it to onClick and returns Unit.
      ViewUtils.setOnClick((View)var4, (Function1)(new Function1() {
         public Object invoke(Object var1) {
            this.onClick((View)var1);
            return Unit.INSTANCE;
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginManager.getInstance().toCustomerCare(WalletActivity.this);
         }
      }));
      View var2 = this.findViewById(R.id.recharge);
      Intrinsics.checkNotNullExpressionValue(var2, "findViewById<View>(R.id.recharge)");
      ViewUtils.setOnClick((View)var2, (Function1)(new Function1() {
         public Object invoke(Object var1) {
            this.onClick((View)var1);
            return Unit.INSTANCE;
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginManager.getInstance().toStore(WalletActivity.this);
         }
      }));
      // When lucky spin is hidden, the layout is set to GONE (8) and no click handler is attached.
      // Otherwise it is made VISIBLE (0) and tapping it logs an event and opens
      // LuckyWheelActivity.
      if (AppConfig.Companion.isLuckySpinHidden()) {
         this.findViewById(R.id.layout_lucky_spin).setVisibility(8);
      } else {
         this.findViewById(R.id.layout_lucky_spin).setVisibility(0);
         View var3 = this.findViewById(R.id.layout_lucky_spin);
         Intrinsics.checkNotNullExpressionValue(var3, "findViewById<View>(R.id.layout_lucky_spin)");
         ViewUtils.setOnClick(var3, (Function1)(new Function1() {
            public Object invoke(Object var1) {
               this.onClick((View)var1);
               return Unit.INSTANCE;
            }

            public final void onClick(View it) {
               Intrinsics.checkNotNullParameter(it, "it");
               Analytics.getInstance().trackEvent("enter_sign_wallet");
               WalletActivity.this.startActivity(new Intent(WalletActivity.this, LuckyWheelActivity.class));
            }
         }));
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_wallet;
   }

   @Override
   public Class<WalletViewModel> getViewModelClass() {
      return WalletViewModel.class;
   }

   /**
    * The packs are requested first, and then the launch intent is checked for a payment result,
    * whose outcome arrives on the pay-result stream handled in bindEvents.
    */
   @Override
   public void initData(Bundle savedInstanceState) {
      ((WalletViewModel)this.getViewModel()).fetchPack();
      ((WalletViewModel)this.getViewModel()).handlePayResult(this.getIntent());
   }

   @Override
   public void bindEvents() {
      // Each subscription passes only a success handler to fetchData; no custom failure handler is
      // supplied to these calls.
      BaseViewModelHost.fetchData$default((BaseViewModelHost)this, ((WalletViewModel)this.getViewModel()).getGiftLiveData(), (Function1)(new Function1() {
         public Object invoke(Object var1) {
            this.handle((GiftSystemResponse)var1);
            return Unit.INSTANCE;
         }

         public final void handle(GiftSystemResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TextView var10000 = WalletActivity.this.tvMoneyNums;
            TextView var2 = var10000;
            if (var10000 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvMoneyNums");
               var2 = null;
            }

            // The gift response also carries the balance, so each pack fetch refreshes the shown
            // coins and rebroadcasts them before the grid is rebuilt.
            var2.setText((CharSequence)String.valueOf(it.gold));
            EventBus.getDefault().post(new GoldChangedEvent(2, it.gold));
            WalletActivity.this.showGifts(it);
         }
      }), (Function1)null, false, 12, (Object)null);
      BaseViewModelHost.fetchData$default((BaseViewModelHost)this, ((WalletViewModel)this.getViewModel()).getPayResultLiveData(), (Function1)(new Function1() {
         public Object invoke(Object var1) {
            this.handle((PayResultResponse)var1);
            return Unit.INSTANCE;
         }

         public final void handle(PayResultResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The view model's pay result is unpacked field by field into onPaySuccess, including
            // its own type value.
            WalletActivity.this.onPaySuccess(it.getGold(), it.isFirst(), it.getCurrency(), it.getPrice(), it.getFbPrice(), it.getType());
         }
      }), (Function1)null, false, 12, (Object)null);
      BaseViewModelHost.fetchData$default((BaseViewModelHost)this, ((WalletViewModel)this.getViewModel()).getVerifyLiveData(), (Function1)(new Function1() {
         public Object invoke(Object var1) {
            this.handle((VerifyResponse)var1);
            return Unit.INSTANCE;
         }

         public final void handle(VerifyResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Verified payments always use type "6", and first_charge counts as first only when it
            // equals 1. For example, first_charge 1 logs "pay_success_6", and any other value logs
            // "pay_success_6_again".
            WalletActivity.this.onPaySuccess(it.gold, it.first_charge == 1, it.currency, it.price, it.fbPrice, "6");
         }
      }), (Function1)null, false, 12, (Object)null);
   }

   /**
    * Adds the history menu, whose item is handled in onOptionsItemSelected.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.getMenuInflater().inflate(R.menu.menu_history, menu);
      return true;
   }

   /**
    * Only action_history is handled here, by opening CoinsStatementActivity; every other item goes
    * to the superclass.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == R.id.action_history) {
         this.startActivity(new Intent(this, CoinsStatementActivity.class));
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * An intent delivered to this running instance gets the same payment handling as the launch
    * intent. getIntent is not replaced here, so initData's intent stays the original one.
    */
   @Override
   public void onNewIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      ((WalletViewModel)this.getViewModel()).handlePayResult(intent);
   }

   /**
    * An empty pack list shows the no_gift placeholder and leaves the RecyclerView as it was. A
    * non-empty list hides the placeholder and sets up a three-column grid with 8dp spacing,
    * converted to pixels, between items.
    */
   public final void showGifts(GiftSystemResponse giftSystemResponse) {
      Intrinsics.checkNotNullParameter(giftSystemResponse, "giftSystemResponse");
      if (giftSystemResponse.list.isEmpty()) {
         View var3 = this.findViewById(R.id.no_gift);
         Intrinsics.checkNotNullExpressionValue(var3, "findViewById<View>(R.id.no_gift)");
         ViewUtils.show(var3);
      } else {
         View var2 = this.findViewById(R.id.no_gift);
         Intrinsics.checkNotNullExpressionValue(var2, "findViewById<View>(R.id.no_gift)");
         ViewUtils.hide(var2);
         RecyclerView var10000 = this.recyclerView;
         if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            var10000 = null;
         }

         RecyclerView var7 = var10000;
         ((RecyclerView)var7).setLayoutManager(new GridLayoutManager(this, 3));
         var10000 = this.recyclerView;
         var7 = var10000;
         if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            var7 = null;
         }

         ((RecyclerView)var7).addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F)));
         // A new adapter is created on each call, so the previous adapter and its data are
         // replaced instead of being updated.
         GiftPackAdapter adapter = new GiftPackAdapter();
         var10000 = this.recyclerView;
         var7 = var10000;
         if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            var7 = null;
         }

         ((RecyclerView)var7).setAdapter(adapter);
         adapter.setNewData(giftSystemResponse.list);
      }
   }

   /**
    * Runs on the main thread. It stores the pushed balance in UserInfo and rebroadcasts it, but
    * does not write tvMoneyNums itself; the text picks up UserInfo's value at the next onResume.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onReceiveUpdateMoney(RecvUpdateMoney event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The debug log records the new total, the change amount and the reason from the push.
      ToastUtil.debugLog("gold=" + event.gold + ",changeGold=" + event.changeGold + ",reason=" + event.reason);
      UserInfo.INSTANCE.setGold(event.gold);
      EventBus.getDefault().post(new GoldChangedEvent(2, event.gold));
   }

   /**
    * On every return to the screen the shown balance is reloaded from UserInfo, so it reflects
    * updates made while the activity was in the background.
    */
   @Override
   public void onResume() {
      super.onResume();
      TextView var10000 = this.tvMoneyNums;
      TextView var1 = var10000;
      if (var10000 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTvMoneyNums");
         var1 = null;
      }

      var1.setText((CharSequence)String.valueOf(UserInfo.INSTANCE.getGold()));
   }
}
