/*
 * Starts the premium member screen for the stored activity on click, letting SingleClickAspect
 * filter repeated clicks first. A join-point static part is made once at class load; each onClick
 * wraps it with this listener and the clicked view and hands it to aroundOnClick, which calls
 * openPremiumMember or drops the click. The clicked view's tag under singleclick_tag_key carries
 * the last accepted click time between calls. No dialog is held, so nothing here closes one.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.SingleClick;
import org.aspectj.lang.Signature;

/**
 * 升级 Premium 点击监听(带入 activity 参数)
 */
public class PremiumUpgradeAltClickListener implements View.OnClickListener {
    /**
     * The only instance state; openPremiumMember passes it to
     * PremiumMemberActivity.Companion.startActivity.
     */
    public final FragmentActivity activity;

    public PremiumUpgradeAltClickListener(FragmentActivity activity) {
        this.activity = activity;
    }
    public static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    /**
     * Must run before the first click, which the static block ensures; every later join point
     * reuses the static part stored here.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", PremiumUpgradeAltClickListener.class);
        Signature sig = factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$15", "android.view.View", "v1", "", "void");
        JoinPoint.StaticPart sp = factory.makeSJP("method-execution", sig, 494);
        joinPoint = sp;
    }
    /**
     * Immediate action for a disabled guard, a SingleClick-annotated method or a missing view;
     * otherwise a timestamp check on the view tag.
     */
    public static final void aroundOnClick(PremiumUpgradeAltClickListener listener, View v1, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否开启单击特性
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openPremiumMember(listener, v1, proceedingJoinPoint);
            return;
        }
        try {
            Signature jpSignature = proceedingJoinPoint.getSignature();
            if (jpSignature instanceof MethodSignature) {
                Method method = ((MethodSignature) jpSignature).getMethod();
                boolean isAnnotationPresent = false;
                if (method != null) {
                    // 判断方法上有么有包含SingleClick注解
                    isAnnotationPresent = method.isAnnotationPresent(SingleClick.class);
                }
                if (isAnnotationPresent) {
                    openPremiumMember(listener, v1, proceedingJoinPoint);
                    return;
                }
            }
            // The array from getArgs() is the one-element array built from v1 in onClick.
            View targetView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                openPremiumMember(listener, v1, proceedingJoinPoint);
                return;
            }
            // 判断这个 View 是否需要进行快速点击判断
            Long lastClickTime = (Long) targetView.getTag(R.string.singleclick_tag_key);
            // Example: with no tag, a click at 20000 stores 20000 and opens the screen; a rejected
            // click at 20050 changes nothing, and an accepted one at 21000 replaces the tag with
            // 21000.
            if (lastClickTime == null) {
                // 第一次点击
                targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                openPremiumMember(listener, v1, proceedingJoinPoint);
                return;
            } else {
                // 已经有点击过了，判断当前点击时间跟最后一次点击时间是否符合已设置的快速点击间隔
                if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                    // 符合快速点击判断，记录当前点击时间，并执行原有的代码逻辑
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    openPremiumMember(listener, v1, proceedingJoinPoint);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // A failure anywhere in the checks falls back to opening the screen.
            throwable.printStackTrace();
            openPremiumMember(listener, v1, proceedingJoinPoint);
            return;
        }
        // Only a click that isValidClickOf rejected ends here without opening anything.
        return;
    }
    public static final void openPremiumMember(PremiumUpgradeAltClickListener listener, View v1, JoinPoint joinPoint) {
        PremiumMemberActivity.Companion.startActivity(listener.activity);
    }
    @Override
    public void onClick(View v1) {
        // The result of makeJP is also passed cast to ProceedingJoinPoint; aroundOnClick reads the
        // signature and arguments only from that cast reference.
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, PremiumUpgradeAltClickListener.this, PremiumUpgradeAltClickListener.this, v1);
        aroundOnClick(PremiumUpgradeAltClickListener.this, v1, JoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) JoinPoint);
    }
}
