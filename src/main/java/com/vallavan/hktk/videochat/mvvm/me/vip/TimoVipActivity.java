/*
 * Shows the user's VIP screen: avatar, name and gold balance from UserInfo, the current level
 * badge and logo, progress toward the next level, and a list of reward rows. initViews binds the
 * views and the adapter, bindEvents subscribes to the view model's vip-info and recharge-rewards
 * streams, and initData reads the IS_STORE flag from the launching intent. Each onResume asks the
 * view model to refresh. Vip info that arrives is drawn by updateVipInfo, and a recharge-rewards
 * result triggers another refresh. updateVipInfo and onRewardClick read the view fields and the
 * adapter, so they depend on initViews having run; otherwise they throw an uninitialized-property
 * exception.
 */
package com.vallavan.hktk.videochat.mvvm.me.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.VipBean;
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;
import com.vallavan.hktk.videochat.model.response.RechargeRewardsResponse;
import com.vallavan.hktk.videochat.widgets.user.HorizontalProgressView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TimoVipViewModel;
import kotlin.Unit;
import unnamed.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

public final class TimoVipActivity extends BaseViewModelHost<TimoVipViewModel> {
   /**
    * Holds launch, through which start and outside callers open this screen with the IS_STORE
    * extra.
    */
   public static final TimoVipActivity.Companion Companion = new TimoVipActivity.Companion((DefaultConstructorMarker)null);
   public ImageView backButton;
   public ImageView headImage;
   public ImageView vipImage;
   public ImageView vipLogo;
   public TextView nameText;
   public TextView goldNumber;
   public HorizontalProgressView progressView;
   public TextView progressNumber;
   public RecyclerView vipRecycler;
   public LinearLayout goldLayout;
   public TimoVipAdapter vipAdapter;
   /**
    * Set once in initData from the IS_STORE intent extra, false when it is absent; the back
    * handler reads it to decide whether to open the store before finishing.
    */
   public boolean isStore;
   /**
    * Reused across updates: cleared at the start of each updateVipInfo, refilled with a leading
    * level-0 row plus the server rewards, then handed to the adapter.
    */
   public List<VipBean> vipList = new ArrayList<>();

   /**
    * Child-click handler for reward rows; it ignores clicks on any child other than bt_reward.
    * position indexes the adapter's data, which includes the leading level-0 row, so the index
    * passed to claimReward counts that row.
    */
   public static final void onRewardClick(TimoVipActivity this$0, BaseQuickAdapter adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (view.getId() == R.id.bt_reward) {
         BaseQuickAdapter rewardAdapter = this$0.vipAdapter;
         if (rewardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timoVipAdapter");
            rewardAdapter = null;
         }

         // Only a row whose status is 0 triggers a claim; rows with any other status ignore the
         // tap.
         if (((VipBean)rewardAdapter.getData().get(position)).getStatus() == 0) {
            this$0.getViewModel().claimReward(position);
         }
      }

   }

   @Override
   public void initViews() {
      // Dark status-bar icons on a white bar. fitsSystemWindows keeps the content below the bar,
      // and keyboardEnable lets the layout adjust when the soft keyboard opens.
      ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.white).init();
      View foundView = this.findViewById(R.id.iv_back);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_back)");
      this.backButton = (ImageView)foundView;
      if (foundView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iv_back");
         foundView = null;
      }

      // One-argument function wrapped for ViewUtils. In store mode it opens the store with false
      // before finishing; in every case it finishes the activity.
      final class BackClickListener extends Lambda implements Function1 {
         public BackClickListener() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (TimoVipActivity.isStoreMode(TimoVipActivity.this)) {
               LoginManager.getInstance().toStore(TimoVipActivity.this, false);
            }

            TimoVipActivity.this.finish();
         }
      }
      ViewUtils.setOnClickListener(foundView, new BackClickListener());
      foundView = this.findViewById(R.id.iv_head);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_head)");
      this.headImage = (ImageView)foundView;
      foundView = this.findViewById(R.id.iv_vip);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_vip)");
      this.vipImage = (ImageView)foundView;
      foundView = this.findViewById(R.id.iv_vip_logo);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.iv_vip_logo)");
      this.vipLogo = (ImageView)foundView;
      foundView = this.findViewById(R.id.tv_name);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.tv_name)");
      this.nameText = (TextView)foundView;
      foundView = this.findViewById(R.id.tv_gold_number);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.tv_gold_number)");
      this.goldNumber = (TextView)foundView;
      foundView = this.findViewById(R.id.progressView);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.progressView)");
      this.progressView = (HorizontalProgressView)foundView;
      foundView = this.findViewById(R.id.tv_progress_number);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.tv_progress_number)");
      this.progressNumber = (TextView)foundView;
      foundView = this.findViewById(R.id.recycler_vip);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.recycler_vip)");
      this.vipRecycler = (RecyclerView)foundView;
      foundView = this.findViewById(R.id.ll_gold);
      Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.ll_gold)");
      LinearLayout layout = (LinearLayout)foundView;
      this.goldLayout = layout;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ll_gold");
         layout = null;
      }

      // Opens the store with true and leaves this activity open, so onResume refreshes the data
      // when the user comes back.
      final class GoldClickListener extends Lambda implements Function1 {
         public GoldClickListener() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            onClick((View)o);
            return Unit.INSTANCE;
         }

         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LoginManager.getInstance().toStore(TimoVipActivity.this, true);
         }
      }
      ViewUtils.setOnClickListener(layout, new GoldClickListener());
      RecyclerView recycler = this.vipRecycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler_vip");
         recycler = null;
      }

      // Orientation 1 is vertical, not reversed.
      recycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
      // The adapter has to exist here, before it is attached below and before the child-click
      // listener at the end of this method; updateVipInfo also relies on it.
      this.vipAdapter = new TimoVipAdapter(this);
      recycler = this.vipRecycler;
      if (recycler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler_vip");
         recycler = null;
      }

      TimoVipAdapter timoVipAdapter = this.vipAdapter;
      if (timoVipAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timoVipAdapter");
         timoVipAdapter = null;
      }

      recycler.setAdapter(timoVipAdapter);
      ImageLoader2 imageLoader = ImageLoader2.getInstance();
      ImageRequest2.Builder builder = new ImageRequest2.Builder();
      ImageView head = this.headImage;
      if (head == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iv_head");
         head = null;
      }

      // Loads the avatar from UserInfo's head URL with center crop. Until it loads, or if it
      // fails, the placeholder is the default avatar chosen by the user's gender.
      imageLoader.load(this, builder.setTarget(head).setSource(UserInfo.INSTANCE.getHeadUrl()).setCenterCrop().setPlaceholderResId(AppConfig.Companion.defaultAvatarRes(UserInfo.INSTANCE.getGender())).setDiskCacheMode(3).build());
      TextView textView = this.nameText;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tv_name");
         textView = null;
      }

      textView.setText(UserInfo.INSTANCE.getName());
      textView = this.goldNumber;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tv_gold_number");
         textView = null;
      }

      // The gold count is written only here, so it shows the balance at the moment the views were
      // set up and is not updated by updateVipInfo.
      textView.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
      BaseQuickAdapter quickAdapter = this.vipAdapter;
      if (quickAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timoVipAdapter");
         quickAdapter = null;
      }

      TimoVipActivity activity = this;
      // Captures this activity for the static onRewardClick handler, which routes reward-button
      // taps to claimReward.
      quickAdapter.setOnItemChildClickListener((clickedAdapter, clickedView, position) -> onRewardClick(activity, clickedAdapter, clickedView, position));
   }

   @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
   public final void updateVipInfo(NewVipInfoResponse newVipInfoResponse) {
      Intrinsics.checkNotNullParameter(newVipInfoResponse, "newVipInfoResponse");
      this.vipList.clear();
      ImageView imageView;
      // Only levels 0 to 4 have drawables. Any other level leaves both images as they were, though
      // the progress and list below are still updated.
      switch (newVipInfoResponse.getNow_vip_level()) {
         case 0:
            imageView = this.vipImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_0));
            imageView = this.vipLogo;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip_logo");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_logo0));
            break;
         case 1:
            imageView = this.vipImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_1));
            imageView = this.vipLogo;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip_logo");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_logo1));
            break;
         case 2:
            imageView = this.vipImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_2));
            imageView = this.vipLogo;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip_logo");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_logo2));
            break;
         case 3:
            imageView = this.vipImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_3));
            imageView = this.vipLogo;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip_logo");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_logo3));
            break;
         case 4:
            imageView = this.vipImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_4));
            imageView = this.vipLogo;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("iv_vip_logo");
               imageView = null;
            }

            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_new_vip_logo4));
      }

      // Level 4 is treated as the top: a full bar and a fixed string, with no next-level
      // arithmetic.
      if (newVipInfoResponse.getNow_vip_level() == 4) {
         HorizontalProgressView progress = this.progressView;
         if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            progress = null;
         }

         progress.setProgress(100);
         TextView progressText = this.progressNumber;
         if (progressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_progress_number");
            progressText = null;
         }

         progressText.setText(this.getString(R.string.vip_top_99));
      } else {
         TextView progressText = this.progressNumber;
         if (progressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_progress_number");
            progressText = null;
         }

         // Gold earned toward the next level is the total minus the gap. For example, a total of
         // 1000 and a gap of 250 show "750/1000".
         progressText.setText(newVipInfoResponse.getNext_level_total_gold() - newVipInfoResponse.getGap() + "/" + newVipInfoResponse.getNext_level_total_gold());
         HorizontalProgressView progress = this.progressView;
         if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            progress = null;
         }

         // Same amount as a percentage of the next-level total: 750 of 1000 gives (750 * 100) /
         // 1000 = 75. The multiplication comes before the division, so a fractional share is not
         // lost before scaling.
         progress.setProgress((newVipInfoResponse.getNext_level_total_gold() - newVipInfoResponse.getGap()) * 100 / newVipInfoResponse.getNext_level_total_gold());
      }

      // Leading row with level, reward, percent and status all 0. It is added ahead of the server
      // rewards, so the server's first reward sits at adapter position 1.
      VipBean bean = new VipBean();
      bean.setLevel(0);
      bean.setReward_gold(0);
      bean.setPercent(0);
      bean.setStatus(0);
      this.vipList.add(bean);
      this.vipList.addAll(newVipInfoResponse.getRecharge_reward());
      BaseQuickAdapter adapter = this.vipAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timoVipAdapter");
         adapter = null;
      }

      // Hands the rebuilt list to the adapter so the rows reflect this response.
      adapter.setNewData(this.vipList);
   }

   @Override
   public void bindEvents() {
      // Observer for recharge-rewards results. It ignores the payload and only asks the view model
      // to refresh, so the vip info and reward list are reloaded after each result.
      final class RechargeRewardsObserver extends Lambda implements Function1 {
         public RechargeRewardsObserver() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            onRechargeRewards((RechargeRewardsResponse)o);
            return Unit.INSTANCE;
         }

         public final void onRechargeRewards(RechargeRewardsResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TimoVipActivity.viewModelOf(TimoVipActivity.this).refresh();
         }
      }
      // Mask 12 marks the last two parameters as defaulted, so the null and false passed here are
      // ignored in favour of the defaults.
      BaseViewModelHost.fetchData$default(this, ((TimoVipViewModel)this.getViewModel()).getRechargeRewardsData(), new RechargeRewardsObserver(), null, false, 12, null);
      // Observer for vip info; each emitted response is drawn through updateVipInfo.
      final class VipInfoObserver extends Lambda implements Function1 {
         public VipInfoObserver() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            onNewVipInfo((NewVipInfoResponse)o);
            return Unit.INSTANCE;
         }

         public final void onNewVipInfo(NewVipInfoResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TimoVipActivity.this.updateVipInfo(it);
         }
      }
      // Subscribes with the same default handling as the recharge-rewards subscription above.
      BaseViewModelHost.fetchData$default(this, ((TimoVipViewModel)this.getViewModel()).getVipInfoData(), new VipInfoObserver(), null, false, 12, null);
   }

   @Override
   public void onResume() {
      // The base resume runs first, then a refresh, so vip data reloads every time the screen
      // returns to the foreground, including after coming back from the store.
      super.onResume();
      ((TimoVipViewModel)this.getViewModel()).refresh();
   }

   @Override
   public void initData(Bundle bundle) {
      // The same "IS_STORE" key that Companion.launch writes; a missing extra means non-store
      // mode.
      this.isStore = this.getIntent().getBooleanExtra("IS_STORE", false);
   }

   @Override
   public int getLayoutId() {
      // Layout that must contain every id looked up in initViews, or the not-null checks there
      // throw.
      return R.layout.activity_vip_timo;
   }

   @Override
   public Class<TimoVipViewModel> getViewModelClass() {
      return TimoVipViewModel.class;
   }

   /**
    * Static accessor the listener classes use to reach the view model.
    */
   public static final TimoVipViewModel viewModelOf(TimoVipActivity activity) {
      return activity.getViewModel();
   }

   /**
    * Static accessor the back listener uses to read isStore.
    */
   public static final boolean isStoreMode(TimoVipActivity activity) {
      return activity.isStore;
   }

   /**
    * Static entry point that delegates to Companion.launch.
    */
   public static final void start(Context context, boolean isStore) {
      Companion.launch(context, isStore);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Builds an explicit intent for this activity carrying isStore under "IS_STORE" and starts
       * it from the given context; context must not be null.
       */
      public final void launch(Context context, boolean isStore) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, TimoVipActivity.class);
         intent.putExtra("IS_STORE", isStore);
         context.startActivity(intent);
      }
   }
}
