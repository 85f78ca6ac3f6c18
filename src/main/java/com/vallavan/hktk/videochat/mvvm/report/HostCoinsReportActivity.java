/*
 * Shows a three-tab coins report screen, and provides the static launch path that reaches it
 * through a login check. initViews finds the indicator and pager, gives the pager one fragment per
 * tab and the indicator a navigator with matching titles, and binds the two. It then moves to the
 * tab named by the launching intent's "pos" extra. A launch goes from the static startActivity to
 * the companion's startActivity; each builds an AspectJ join point and hands a closure to
 * LoginCheckAspect.checkLogin. The companion's aroundBody0 builds the intent that carries "pos".
 * The toolbar menu opens the coins statement screen.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.mvvm.statement.CoinsStatementActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import unnamed.CompanionOpenTask;
import org.aspectj.runtime.internal.Conversions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.gyf.immersionbar.ImmersionBar;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LoginRequired;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.OpenHostCoinsReportTask;
import unnamed.TabPagerAdapter;

public final class HostCoinsReportActivity extends BaseActivity {
    // Join point of the static startActivity, checked by the login aspect
    public static JoinPoint.StaticPart startActivityJoinPoint;
    /**
     * Shared instance that the static launch path forwards to; the static block sets it right
     * after the outer join point is built.
     */
    public static final Companion companion;
    /**
     * Tab index read from the "pos" extra in initViews; it is 0 when the extra is absent.
     */
    public int initialPosition;
    /**
     * Null until initViews assigns it. getViewPager exposes it to the title click listeners, which
     * throw if they read it earlier.
     */
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_report;
    }

    @Override
    public void initViews(Bundle bundle) {
        boolean z = true;
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).init();
        setTitle(R.string.report);
        ActivityExt.setupToolbar(this);
        View findViewById = findViewById(R.id.pager_indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.pager_indicator)");
        this.magicIndicator = (MagicIndicator) findViewById;
        View findViewById2 = findViewById(R.id.viewpager);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.viewpager)");
        this.viewPager = (ViewPager) findViewById2;
        String string = getString(R.string.income_report);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.income_report)");
        String string2 = getString(R.string.review_report);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.review_report)");
        String string3 = getString(R.string.chat_report);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.chat_report)");
        // Title order must match the fragment order below: index 0 income, 1 review, 2 chat.
        final ArrayList arrayListOf = CollectionsKt.arrayListOf(string, string2, string3);
        ArrayList arrayList = new ArrayList();
        // IncomeFragment serves two tabs, told apart by the argument: 0 for the first tab and 1
        // for the chat tab at index 2.
        arrayList.add(IncomeFragment.COMPANION.newInstance(0));
        arrayList.add(ReviewReportFragment.Companion.newInstance());
        arrayList.add(IncomeFragment.COMPANION.newInstance(1));
        ViewPager viewPager = this.viewPager;
        ViewPager viewPager2 = null;
        // Kotlin lateinit check: throwUninitializedPropertyAccessException always throws, so the
        // null assignment after it is never reached.
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            viewPager = null;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The fragment list goes to TabPagerAdapter in the order built above, which is the same
        // order as the titles.
        viewPager.setAdapter(new TabPagerAdapter(supportFragmentManager, arrayList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter navigatorAdapter = new HostCoinsReportActivity$TitleNavigatorAdapter(arrayListOf, this);
        commonNavigator.setAdapter(navigatorAdapter);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        MagicIndicator magicIndicator2 = this.magicIndicator;
        if (magicIndicator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
            magicIndicator2 = null;
        }
        magicIndicator2.setNavigator(commonNavigator);
        MagicIndicator magicIndicator3 = this.magicIndicator;
        if (magicIndicator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicator");
            magicIndicator3 = null;
        }
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
        } else {
            viewPager2 = viewPager3;
        }
        // Adds a page-change listener to the pager that forwards scroll and selection to the
        // indicator, so swiping moves the highlighted title and line.
        ViewPagerHelper.bind(magicIndicator3, viewPager2);
        // Opens the tab given by the "pos" extra
        Intent intent = getIntent();
        if (intent != null) {
            ViewPager viewPager4 = null;
            if ((Object) intent instanceof String) {
                if (((CharSequence) intent).length() != 0) {
                    z = false;
                }
                if (z) {
                    return;
                }
                this.initialPosition = intent.getIntExtra("pos", 0);
                ViewPager viewPager5 = this.viewPager;
                if (viewPager5 != null) {
                    viewPager4 = viewPager5;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                }
                viewPager4.setCurrentItem(this.initialPosition);
            } else if (intent instanceof Collection) {
                if (((Collection) intent).isEmpty()) {
                    return;
                }
                this.initialPosition = intent.getIntExtra("pos", 0);
                ViewPager viewPager6 = this.viewPager;
                if (viewPager6 != null) {
                    viewPager4 = viewPager6;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                }
                viewPager4.setCurrentItem(this.initialPosition);
            } else if (intent instanceof Map) {
                if (((Map) intent).isEmpty()) {
                    return;
                }
                this.initialPosition = intent.getIntExtra("pos", 0);
                ViewPager viewPager7 = this.viewPager;
                if (viewPager7 != null) {
                    viewPager4 = viewPager7;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                }
                viewPager4.setCurrentItem(this.initialPosition);
            } else {
                // "pos" picks the opening tab: pos 1 opens the review tab, and a missing extra
                // opens tab 0.
                this.initialPosition = intent.getIntExtra("pos", 0);
                ViewPager viewPager8 = this.viewPager;
                if (viewPager8 != null) {
                    viewPager4 = viewPager8;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                }
                viewPager4.setCurrentItem(this.initialPosition);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Adds the history action to the toolbar; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the history action is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_history) {
            return super.onOptionsItemSelected(item);
        }
        // Opens the coins statement screen with no extras.
        startActivity(new Intent(this, CoinsStatementActivity.class));
        return true;
    }

    static {
        // Builds the outer join point before anything can call startActivity, which reads it.
        initJoinPoints();
        companion = new Companion(null);
    }

    /**
     * Static accessor the title click listener uses to reach the pager; it returns null before
     * initViews.
     */
    public static final ViewPager getViewPager(HostCoinsReportActivity hostCoinsReportActivity) {
        return hostCoinsReportActivity.viewPager;
    }

    /**
     * Static entry point. Its arguments and join point go to OpenHostCoinsReportTask, whose join
     * point the login aspect's checkLogin gets.
     */
    @LoginRequired(userDefine = 1)
    public static final void startActivity(Context context, int i) throws Throwable {
        // The join point records a static call, with no this or target, and with context and the
        // boxed i as its arguments.
        JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, null, context, Conversions.intObject(i));
        LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
        // Context, boxed i, then the join point: the same order as the parameters of
        // startActivity$aroundBody0 below.
        Object[] objArr = {context, Conversions.intObject(i), joinPoint};
        aspectOf.checkLogin(new OpenHostCoinsReportTask(objArr).linkClosureAndJoinPoint(65536));
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HostCoinsReportActivity.kt", HostCoinsReportActivity.class);
        // Signature of the static startActivity(Context context, int pos) returning void, stored
        // for makeJP in startActivity.
        startActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("19", "startActivity", "com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity", "android.content.Context:int", "context:pos", "", "void"), 0);
    }

    /**
     * Body of the static launch. It only forwards to the companion's startActivity, so a launch by
     * this path meets a second login check there.
     */
    public static final void startActivity$aroundBody0(Context context, int i, JoinPoint joinPoint) {
        companion.startActivity(context, i);
    }

    public static final class Companion {
        // Join point of Companion.startActivity, checked by the login aspect
        public static JoinPoint.StaticPart companionStartActivityJoinPoint;

        static {
            // Runs once when Companion is first loaded, which the outer static block triggers by
            // creating companion.
            initJoinPoints();
        }

        /**
         * The actual launch: an explicit intent for this activity that carries i as the "pos"
         * extra, started from the given context, which must not be null.
         */
        public static final void startActivity$aroundBody0(Companion companion, Context context, int i, JoinPoint joinPoint) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, HostCoinsReportActivity.class);
            intent.putExtra("pos", i);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("HostCoinsReportActivity.kt", Companion.class);
            // Same method signature as the outer join point, but declared on Companion.
            companionStartActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "startActivity", "com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity$Companion", "android.content.Context:int", "context:pos", "", "void"), 0);
        }

        /**
         * Kotlin default-argument bridge where bit 2 of the mask marks i as omitted. For example,
         * mask 2 makes i = 0 whatever was passed, and mask 0 keeps i; the context is always
         * required.
         */
        public static void startActivity$default(Companion companion, Context context, int i, int i2, Object obj) {
            if ((i2 & 2) != 0) {
                i = 0;
            }
            companion.startActivity(context, i);
        }

        @LoginRequired(userDefine = 1)
        public final void startActivity(Context context, int i) {
            // checkLogin may throw checked throwables. The catch rethrows them
            // unchanged, so the method needs no throws clause.
            try {
                // Unlike the outer join point, this one records the companion as both this and
                // target.
                JoinPoint joinPoint = Factory.makeJP(companionStartActivityJoinPoint, this, this, context, Conversions.intObject(i));
                LoginCheckAspect aspectOf = LoginCheckAspect.aspectOf();
                // Receiver first, then context, boxed i and the join point: the order of the
                // companion's startActivity$aroundBody0 parameters.
                Object[] objArr = {this, context, Conversions.intObject(i), joinPoint};
                aspectOf.checkLogin(new CompanionOpenTask(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
