/*
 * Runs one wheel screen for either prize set, chosen by isPremiumWheel, which a subclass
 * overrides. initData asks for the config, and its arrival fills the draw view and cost label. A
 * tap on GO, reported by the draw view's onTouchReleased, passes onGoClick's checks and requests a
 * spin. The response updates coins and cost, then the draw view animates to the prize, and its end
 * callback clears spinning and names the prize. The spinning flag is the only guard against
 * overlapping spins, so every path that ends a spin must clear it.
 */
package com.vallavan.hktk.videochat.mvvm.luckyspin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.LuckyWheelResponse;
import com.vallavan.hktk.videochat.model.response.WheelConfigResponse;
import com.vallavan.hktk.videochat.widgets.LuckyDrawView;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseViewModelHost;
import unnamed.ToastUtil;

/**
 * The lucky wheel: a grid of prizes around a "GO" button. A spin costs coins unless a free spin is
 * available; the server picks the prize, the grid runs to it and the prize is announced.
 */
public class LuckyWheelActivity extends BaseViewModelHost<LuckyWheelViewModel> {
    public LuckyDrawView drawView;
    public TextView goldText;
    public TextView costText;
    public WheelConfigResponse config;
    /**
     * True from the spin request until the prize animation ends, the spin fails, or spinToPrize
     * returns false.
     */
    public boolean spinning;

    /** Whether this is the premium wheel, with the premium prize set. */
    public boolean isPremiumWheel() {
        // False for the basic wheel; PremiumLuckyWheelActivity returns true, which switches the
        // title, the analytics event and the config request.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    public Class<LuckyWheelViewModel> getViewModelClass() {
        return LuckyWheelViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(isPremiumWheel() ? R.string.lucky_wheel_premium_title : R.string.lucky_wheel_title);
        ActivityExt.setupToolbar(this);
        this.drawView = findViewById(R.id.lucky_draw_view);
        this.goldText = findViewById(R.id.tv_gold);
        this.costText = findViewById(R.id.tv_cost);
        this.drawView.setLuckAnimationEndListener(new LuckyDrawView.OnLuckAnimationEndListener() {
            @Override
            public void onPrizeResult(int position, String name) {
                // Clearing the flag here is what lets the next tap on GO spin again.
                LuckyWheelActivity.this.spinning = false;
                ToastUtil.show(getString(R.string.lucky_wheel_won, name));
            }

            @Override
            public void onTouchReleased() {
                onGoClick();
            }
        });
        // The balance shows at once from UserInfo, before any config has arrived.
        showGold();
        // The basic wheel leads to the premium one: members spin it, others are offered premium.
        View premiumWheel = findViewById(R.id.tv_premium_wheel);
        // The link to the premium wheel is hidden on the premium wheel itself.
        premiumWheel.setVisibility(isPremiumWheel() ? View.GONE : View.VISIBLE);
        premiumWheel.setOnClickListener(v -> {
            if (UserInfo.INSTANCE.isPremium()) {
                LoginManager.getInstance().toPremiumLuckyWheel(this);
            } else {
                DialogFactory.showLuckySpinLimitDialog(this);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        Analytics.getInstance().logEvent(isPremiumWheel() ? "premium_lucky_wheel_show" : "lucky_wheel_show");
        getViewModel().loadConfig(isPremiumWheel());
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getConfigLiveData(), response -> {
            // The config is stored before showCost, which reads it without a null check.
            this.config = (WheelConfigResponse) response;
            this.drawView.setData(this.config.getList$app_timoRelease());
            showCost();
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getSpinLiveData(), response -> {
            onSpinResult((LuckyWheelResponse) response);
            return Unit.INSTANCE;
        }, resource -> {
            // A failed spin frees GO again before the error is shown.
            this.spinning = false;
            onError((unnamed.Resource2) resource);
            return Unit.INSTANCE;
        }, false, 8, null);
    }

    /** Spins when a free spin is left or the coins cover the cost; else offers a recharge. */
    public final void onGoClick() {
        // Taps are ignored until a config has arrived and while a spin is running.
        if (this.config == null || this.spinning) {
            return;
        }
        // The recharge path is taken only with no free spin left and too few coins. With canStart
        // 0, a cost of 50 and 30 coins, the user is sent to recharge; with 50 coins the spin goes
        // ahead, since 50 is not below 50. A nonzero canStart spins regardless of coins.
        if (this.config.getCanStart() == 0 && UserInfo.INSTANCE.getGold() < this.config.getStartCost()) {
            ToastUtil.show(R.string.premium_gold_not_enough);
            LoginManager.getInstance().toRecharge(this, false);
            return;
        }
        this.spinning = true;
        Analytics.getInstance().logEvent("lucky_wheel_spin");
        getViewModel().spin();
    }

    public final void onSpinResult(LuckyWheelResponse response) {
        // The balance returned by the spin is stored through AppConfig, then showGold redraws from
        // UserInfo.
        AppConfig.INSTANCE.setGold(response.gold);
        showGold();
        if (this.config != null) {
            // The free spin, if there was one, is used up.
            this.config.setCanStart(0);
            showCost();
        }
        // If spinToPrize returns false, the flag is cleared at once rather than left for
        // onPrizeResult.
        if (!this.drawView.spinToPrize(response.id)) {
            this.spinning = false;
        }
    }

    public final void showGold() {
        this.goldText.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
    }

    public final void showCost() {
        // Any nonzero canStart counts as a free spin; otherwise the label shows the coin cost.
        if (this.config.getCanStart() != 0) {
            this.costText.setText(R.string.lucky_wheel_free);
        } else {
            this.costText.setText(getString(R.string.lucky_wheel_cost, String.valueOf(this.config.getStartCost())));
        }
    }
}
