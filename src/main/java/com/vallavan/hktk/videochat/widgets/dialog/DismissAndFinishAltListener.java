/*
 * Dismisses a dialog on click and, when finishActivity was true at construction, also finishes the
 * given activity. Clicks arriving too soon after the last accepted one are dropped. onClick builds
 * an AspectJ join point around the click and passes it to onClickAroundAdvice, which either runs
 * onClickBody or does nothing. The last accepted click time is kept as a tag on the clicked view
 * rather than in this object.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

public class DismissAndFinishAltListener implements View.OnClickListener {

    /**
     * Filled in once by the static initializer and shared by all instances; every join point that
     * onClick builds refers to it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    public final boolean finishActivity;
    public final FragmentActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * 防重复点击：间隔内的重复点击被忽略，带 @SingleClick 注解的方法直接执行
     */
    public static final void onClickAroundAdvice(DismissAndFinishAltListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            // Only a MethodSignature gives access to the Method; other signature kinds skip the
            // annotation test and go on to the timestamp throttle.
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            // No earlier timestamp means this is the first click on that view, so the click is
            // recorded and allowed.
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isIntervalElapsed(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
        } catch (Throwable e) {
            // Any Throwable from the try block, such as a failed cast of the tag, is printed and
            // the body then runs, so a failure in the checks does not drop the click.
            e.printStackTrace();
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DismissAndFinishAltListener listener, View v, JoinPoint joinPoint) {
        // The dialog is dismissed before the activity is finished; with finishActivity false, only
        // the dialog closes.
        listener.dialog.dismiss();
        if (listener.finishActivity) {
            listener.activity.finish();
        }
    }

    /**
     * The activity is stored even when finishActivity is false; it is only used when the flag is
     * true.
     */
    public DismissAndFinishAltListener(AlertDialog dialog, boolean finishActivity, FragmentActivity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissAndFinishAltListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$2",
                        "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

}
