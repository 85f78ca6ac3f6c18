/*
 * Shows a daily ranking screen for the signed-in user. In `initViews`, the activity styles the
 * status bar and makes the back button finish it. It then fills the header with the name, avatar
 * and today's charge from `UserInfo`, and puts a `RankingChildFragment` into the `fragmentGroup`
 * container. Other screens open it through `Companion.start`.
 */
package com.vallavan.hktk.videochat.mvvm.rank.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.rank.RankingChildFragment;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewExtKt;
import unnamed.ViewUtils;

public final class DailyRankActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);

    /**
     * Wraps the back action as a Kotlin `Function1` so `ViewUtils.setOnClickListener` can take it.
     * `invoke` casts its argument to `View` and returns `Unit`, which a Kotlin caller expects.
     */
    final class BackClickAction extends Lambda implements Function1 {

        public BackClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            DailyRankActivity.this.finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Dark status-bar icons over the given color. With `fitsSystemWindows(false)` the layout
        // is not padded for the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.child_title_bar_selected_color2).init();
        View findViewById = findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(R.id.iv_back)");
        ViewUtils.setOnClickListener(findViewById, new BackClickAction());
        ViewExtKt.setText((TextView) findViewById(R.id.name), UserInfo.INSTANCE.getName());
        ImageLoader2 instance = ImageLoader2.getInstance();
        DailyRankActivity dailyRankActivity = this;
        ImageRequest2.Builder builder = new ImageRequest2.Builder();
        String headUrl = UserInfo.INSTANCE.getHeadUrl();
        // While `headUrl` loads, or if it fails, a placeholder chosen by the user's gender shows
        // in the center-cropped `header` view.
        instance.load(dailyRankActivity, builder.setSource(headUrl).setCenterCrop().setPlaceholderResId(AppConfig.Companion.getHeadBoxResId(UserInfo.INSTANCE.getGender())).setTarget((ImageView) findViewById(R.id.header)).build());
        // `String.valueOf` keeps a zero charge visible as "0" instead of an empty field.
        ViewExtKt.setText((TextView) findViewById(R.id.golds), String.valueOf(UserInfo.INSTANCE.getTodayCharge()));
        RankingChildFragment.RankingFragmentFactory factory = RankingChildFragment.Companion;
        // These arguments go to the factory unchanged; the fragment decides what they select.
        RankingChildFragment fragment = factory.newInstance(1, "d", 2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        // `replace`, not `add`, clears whatever fragment already sits in `fragmentGroup`, so
        // running `initViews` again after recreation does not stack copies.
        beginTransaction.replace(R.id.fragmentGroup, fragment);
        // `commit` only schedules the transaction, so the fragment is not attached when
        // `initViews` returns.
        beginTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_rank;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this simply delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The intent carries no extras, because the screen reads all its data from `UserInfo`.
            context.startActivity(new Intent(context, DailyRankActivity.class));
        }
    }
}
