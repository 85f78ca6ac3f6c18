/*
 * Dismisses a dialog on click, dropping repeated clicks on the same view that fall inside the
 * throttle interval. onClick builds an AspectJ join point from the static part prepared at class
 * load and hands it to onClickAroundAdvice. The advice runs onClickBody only when the aspect is
 * disabled, the method carries SingleClick, no view can be found, the view has no timestamp yet,
 * the interval has elapsed, or an error occurs.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

public class DismissListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;

    static {
        initJoinPoints();
    }

    /**
     * 防重复点击：间隔内的重复点击被忽略，带 @SingleClick 注解的方法直接执行
     */
    public static final void onClickAroundAdvice(DismissListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Reading the timestamp from the view rather than from a field means it outlives this
            // listener and is seen by any new listener on the same view.
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // If this check fails, the method ends with no call, so a click inside the interval is
            // silently dropped and the stored time stays as it was.
            if (SingleClickAspect.isIntervalElapsed(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The signature built here describes a public void onClick taking a View named view; its
     * declaring type is the given string, not this class.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$24",
                        "android.view.View", "view", "", "void"), 730);
    }

    public static final void onClickBody(DismissListener listener, View view, JoinPoint joinPoint) {
        // The only action is the dismiss; it runs either from one of the advice's accepted
        // branches or from its catch.
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAroundAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
