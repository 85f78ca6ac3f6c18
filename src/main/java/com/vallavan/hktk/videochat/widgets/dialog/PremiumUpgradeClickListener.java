/*
 * Launches the premium member screen for a stored activity when a view is clicked, through a click
 * guard driven by SingleClickAspect. Class loading builds one static part; onClick combines it
 * with the listener and the clicked view into a join point and calls aroundOnClick. That method
 * either calls openPremiumMember once or returns without action, keeping the last accepted time in
 * the view tag under singleclick_tag_key. The tag is the only state carried from one click to the
 * next.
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
 * Premium 升级点击监听 (activity类型)
 */
public class PremiumUpgradeClickListener implements View.OnClickListener {

    /**
     * Passed unchanged to PremiumMemberActivity.Companion.startActivity on each accepted click.
     */
    public final FragmentActivity activity;

    public PremiumUpgradeClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Static, so all instances share one static part; it is assigned only by initJoinPoint.
     */
    public static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", PremiumUpgradeClickListener.class);
        Signature sig = factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$16", "android.view.View", "v1", "", "void");
        JoinPoint.StaticPart sp = factory.makeSJP("method-execution", sig, 510);
        joinPoint = sp;
    }
    /**
     * At most one call to openPremiumMember per invocation, and every return after it is
     * immediate.
     */
    public static final void aroundOnClick(PremiumUpgradeClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否开启单击特性
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openPremiumMember(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature jpSignature = proceedingJoinPoint.getSignature();
            if (jpSignature instanceof MethodSignature) {
                Method method = ((MethodSignature) jpSignature).getMethod();
                boolean isAnnotationPresent = false;
                // A null Method leaves the flag false, so the click goes on to the view lookup.
                if (method != null) {
                    // 判断方法上有么有包含SingleClick注解
                    isAnnotationPresent = method.isAnnotationPresent(SingleClick.class);
                }
                if (isAnnotationPresent) {
                    openPremiumMember(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // The view comes from getArgs() of the join point. Without one, the click is never
            // throttled.
            View targetView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                openPremiumMember(listener, v, proceedingJoinPoint);
                return;
            }
            // 判断这个 View 是否需要进行快速点击判断
            Long lastClickTime = (Long) targetView.getTag(R.string.singleclick_tag_key);
            // Example: tag absent at 7000 ms, so 7000 is stored and the screen opens; at 7400 the
            // stored 7000 goes to isValidClickOf, and the tag moves to 7400 only if that returns
            // true.
            if (lastClickTime == null) {
                // 第一次点击
                targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                openPremiumMember(listener, v, proceedingJoinPoint);
                return;
            } else {
                // 已经有点击过了，判断当前点击时间跟最后一次点击时间是否符合已设置的快速点击间隔
                if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                    // 符合快速点击判断，记录当前点击时间，并执行原有的代码逻辑
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    openPremiumMember(listener, v, proceedingJoinPoint);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // The stack trace is printed and the screen still opens, so a fault in the guard never
            // swallows the click.
            throwable.printStackTrace();
            openPremiumMember(listener, v, proceedingJoinPoint);
            return;
        }
        // Reached only after isValidClickOf returned false; the stored time stays unchanged.
        return;
    }
    public static final void openPremiumMember(PremiumUpgradeClickListener listener, View v1, JoinPoint joinPoint) {
        PremiumMemberActivity.Companion.startActivity(listener.activity);
    }
    @Override
    public void onClick(View v1) {
        // makeJP records v1 as the single argument, which is where getArgs() gets the view that
        // the guard inspects.
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, PremiumUpgradeClickListener.this, PremiumUpgradeClickListener.this, v1);
        aroundOnClick(PremiumUpgradeClickListener.this, v1, JoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) JoinPoint);
    }
}
