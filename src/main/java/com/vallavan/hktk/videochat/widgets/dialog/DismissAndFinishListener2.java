/*
 * Closes a dialog on click and, if built with finishActivity set, also finishes the host activity,
 * while throttling repeated clicks on the same view. Each onClick creates a join point from the
 * shared static part and routes it through onClickAroundAdvice, whose checks decide whether
 * onClickBody runs at all. Accepted clicks write SystemClock.elapsedRealtime into a view tag,
 * which the next click compares against.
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

public class DismissAndFinishListener2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    public final boolean finishActivity;
    public final FragmentActivity activity;

    static {
        // Class loading runs this before any constructor or onClick call, so onClickStaticPart is
        // never read unset.
        initJoinPoints();
    }

    /**
     * 防重复点击：间隔内的重复点击被忽略，带 @SingleClick 注解的方法直接执行
     */
    public static final void onClickAroundAdvice(DismissAndFinishListener2 listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect bypasses the throttle completely: the body runs on every click.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // The arguments are the ones onClick passed to makeJP, that is the single View; if
            // findClickedView returns null, there is no view to tag, so the click goes through.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // The tag is read under the singleclick_tag_key resource id, the same key every
            // listener here uses.
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isIntervalElapsed(aspect, lastClickTime)) {
                // The timestamp is renewed only on accepted clicks; it uses elapsedRealtime, which
                // counts from boot and is unaffected by wall-clock changes.
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DismissAndFinishListener2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        if (listener.finishActivity) {
            listener.activity.finish();
        }
    }

    public DismissAndFinishListener2(AlertDialog dialog, boolean finishActivity, FragmentActivity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissAndFinishListener2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$4",
                        "android.view.View", "v", "", "void"), 162);
    }

    @Override
    public void onClick(View v) {
        // The join point records this listener as both this and target, with v as its one
        // argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
