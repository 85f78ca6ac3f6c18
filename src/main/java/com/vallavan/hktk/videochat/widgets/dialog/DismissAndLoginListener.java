/*
 * On click, dismisses a dialog and then calls LoginManager.toStore with the given activity and
 * false. Clicks that come too soon after the last accepted one on the same view are ignored.
 * onClick packs the click into an AspectJ join point and passes it, with the aspect instance, to
 * onClickAroundAdvice, which calls onClickBody when one of its checks lets the click through. The
 * click time is stored on the view as a tag, so the instance fields never change after
 * construction.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

public class DismissAndLoginListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    public final FragmentActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * 防重复点击：间隔内的重复点击被忽略，带 @SingleClick 注解的方法直接执行
     */
    public static final void onClickAroundAdvice(DismissAndLoginListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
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
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // Example: with 10000 stored and isIntervalElapsed reporting true, the body runs and
            // the tag moves to the current time; if it reports false, the method returns without
            // dismissing the dialog or calling toStore.
            if (SingleClickAspect.isIntervalElapsed(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
        } catch (Throwable e) {
            // After printing, the body is run from here, so a Throwable in the try block still
            // leads to dismiss and toStore being called.
            e.printStackTrace();
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DismissAndLoginListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        LoginManager.getInstance().toStore(listener.activity, false);
    }

    /**
     * Neither reference is checked here; a null dialog or activity only fails when an accepted
     * click reaches onClickBody.
     */
    public DismissAndLoginListener(AlertDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissAndLoginListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$1",
                        "android.view.View", "v", "", "void"), 126);
    }

    @Override
    public void onClick(View v) {
        // makeJP records v as the only argument, which is what findClickedView later searches;
        // aspectOf supplies the aspect instance whose settings the advice reads.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
