/*
 * Opens the premium member screen for the stored activity on click, with repeated clicks filtered
 * by SingleClickAspect. The static initializer makes one join-point static part, and each onClick
 * builds a join point from it, this listener and the clicked view before calling aroundOnClick.
 * That method runs openPremiumMember at most once, and the last accepted click time is stored as a
 * tag on the clicked view, read from elapsedRealtime so wall-clock changes do not affect it.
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
public class PremiumUpgradeThirdClickListener implements View.OnClickListener {

    /**
     * Passed to PremiumMemberActivity.Companion.startActivity; no other code in this class reads
     * it.
     */
    public final FragmentActivity activity;

    public PremiumUpgradeThirdClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once from the static block, so it is ready before any instance's onClick runs.
     */
    public static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", PremiumUpgradeThirdClickListener.class);
        Signature sig = factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$14", "android.view.View", "v", "", "void");
        JoinPoint.StaticPart sp = factory.makeSJP("method-execution", sig, 478);
        joinPoint = sp;
    }

    public static final void aroundOnClick(PremiumUpgradeThirdClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the guard off, the screen opens on every click and the view tag is not touched.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openPremiumMember(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature jpSignature = proceedingJoinPoint.getSignature();
            if (jpSignature instanceof MethodSignature) {
                Method method = ((MethodSignature) jpSignature).getMethod();
                boolean isAnnotationPresent = false;
                if (method != null) {
                    // A SingleClick annotation on the signature's method bypasses the timestamp
                    // check entirely.
                    isAnnotationPresent = method.isAnnotationPresent(SingleClick.class);
                }
                if (isAnnotationPresent) {
                    openPremiumMember(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // The view is resolved from getArgs(). When none comes back, the guard is skipped.
            View targetView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                openPremiumMember(listener, v, proceedingJoinPoint);
                return;
            }
            Long lastClickTime = (Long) targetView.getTag(R.string.singleclick_tag_key);
            // First click on this view: the current elapsedRealtime is stored before the screen
            // opens, so the next click is measured against it.
            if (lastClickTime == null) {
                targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                openPremiumMember(listener, v, proceedingJoinPoint);
                return;
            } else {
                // Example: stored 3000, click at 3200; isValidClickOf gets 3000, and on true the
                // tag becomes 3200 and the screen opens, on false the tag stays 3000 and the click
                // is dropped.
                if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    openPremiumMember(listener, v, proceedingJoinPoint);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Any exception in the checks is printed and the screen opens anyway.
            throwable.printStackTrace();
            openPremiumMember(listener, v, proceedingJoinPoint);
            return;
        }
        return;
    }

    /**
     * Launches the screen using only the stored activity.
     */
    public static final void openPremiumMember(PremiumUpgradeThirdClickListener listener, View v, JoinPoint joinPoint) {
        PremiumMemberActivity.Companion.startActivity(listener.activity);
    }
    @Override
    public void onClick(View v) {
        // The cast to ProceedingJoinPoint requires the object from makeJP to be of that type as
        // well.
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, PremiumUpgradeThirdClickListener.this, PremiumUpgradeThirdClickListener.this, v);
        aroundOnClick(PremiumUpgradeThirdClickListener.this, v, JoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) JoinPoint);
    }
}
