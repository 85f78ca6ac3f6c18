/*
 * Opens the daily reward screen and then dismisses the dialog on click, behind a repeat-click
 * guard from SingleClickAspect. onClick wraps the static part prepared once in the class
 * initializer into a join point and passes it to aroundOnClick, which decides whether
 * openDailyReward runs. The guard keeps the last accepted click time as a tag on the clicked view,
 * so later clicks on that view read the same value. Every path runs the action except a repeat
 * click that isValidClickOf rejects.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.daily.DailyRewardActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.SingleClick;
import org.aspectj.lang.Signature;

/**
 * 每日奖励点击监听
 */
public class DailyRewardClickListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public DailyRewardClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Built once by the static initializer; each click wraps it in a fresh join point carrying its
     * own target and argument.
     */
    public static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DailyRewardClickListener.class);
        Signature sig = factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$38", "android.view.View", "v", "", "void");
        JoinPoint.StaticPart sp = factory.makeSJP("method-execution", sig, 1224);
        joinPoint = sp;
    }
    /**
     * The action runs at once when the guard is off, when the signature's method carries
     * SingleClick, or when no view is found; otherwise the view's stored click time decides.
     */
    public static final void aroundOnClick(DailyRewardClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否开启单击特性
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openDailyReward(listener, v, proceedingJoinPoint);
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
                    openDailyReward(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // getArgs() holds the one View passed to makeJP in onClick, so the clicked view is
            // what findClickableViewOf examines.
            View targetView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                openDailyReward(listener, v, proceedingJoinPoint);
                return;
            }
            // 判断这个 View 是否需要进行快速点击判断
            Long lastClickTime = (Long) targetView.getTag(R.string.singleclick_tag_key);
            // Example: a first click at elapsedRealtime 10000 finds no tag, stores 10000 and opens
            // the screen; a later click at 10300 passes 10000 to isValidClickOf, and only if that
            // returns true is 10300 stored and the screen opened.
            if (lastClickTime == null) {
                // 第一次点击
                targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                openDailyReward(listener, v, proceedingJoinPoint);
                return;
            } else {
                // 已经有点击过了，判断当前点击时间跟最后一次点击时间是否符合已设置的快速点击间隔
                if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                    // 符合快速点击判断，记录当前点击时间，并执行原有的代码逻辑
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    openDailyReward(listener, v, proceedingJoinPoint);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Any failure inside the guard still runs the action, so an error here never blocks
            // the click.
            throwable.printStackTrace();
            openDailyReward(listener, v, proceedingJoinPoint);
            return;
        }
        // Reached only when isValidClickOf returned false: the tag keeps its old value and nothing
        // opens.
        return;
    }
    /**
     * Requests the activity start from the stored context first, then dismisses the dialog.
     */
    public static final void openDailyReward(DailyRewardClickListener listener, View v, JoinPoint joinPoint) {
        listener.context.startActivity(new Intent(listener.context, DailyRewardActivity.class));
        listener.dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, DailyRewardClickListener.this, DailyRewardClickListener.this, v);
        aroundOnClick(DailyRewardClickListener.this, v, JoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) JoinPoint);
    }
}
