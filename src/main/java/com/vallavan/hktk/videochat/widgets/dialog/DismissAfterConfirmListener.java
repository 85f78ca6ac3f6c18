/*
 * Passes the notification's mid to a string callback and then closes the dialog when it is
 * clicked, with rapid repeat clicks filtered out. onClick builds a join point from the static part
 * prepared in the class initializer. It hands that join point and the shared SingleClickAspect to
 * handleSingleClick, which decides whether dismissAfterConfirm runs. The time of the last accepted
 * click is kept as a tag on the clicked view, not on this listener. The action runs with no time
 * check when the aspect is disabled, the signature's method carries SingleClick, no clickable view
 * is found, or the check throws.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;

import java.lang.reflect.Method;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

/**
 * 点击后回调通知的mid并关闭对话框
 */
public class DismissAfterConfirmListener implements View.OnClickListener {

    /**
     * Receives the mid string once a click is accepted.
     */
    public final DialogFactory.StringResultListener listener;
    /**
     * Read only when a click is accepted, through getMid().
     */
    public final SystemNotificationData data;
    /**
     * Closed right after the callback returns.
     */
    public final AlertDialog dialog;

    public DismissAfterConfirmListener(DialogFactory.StringResultListener listener, SystemNotificationData data, AlertDialog dialog) {
        this.listener = listener;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 经由单击切面处理，防止快速重复点击
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The join point carries v as its only argument, which is where findClickableView later
        // looks for the view to throttle.
        handleSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shared by all instances and set by the static initializer, so it exists before any onClick
     * builds a join point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public static void initJoinPoints(){
        Factory factory = new Factory("DialogFactory.java",DismissAfterConfirmListener.class);
        // Describes a public method-execution of onClick(View v) returning void; handleSingleClick
        // later reads this signature back to look for the SingleClick annotation.
        onClickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$39","android.view.View","v","","void"),1260);
    }
    static {
        initJoinPoints();
    }
    public static final void handleSingleClick(DismissAfterConfirmListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect,ProceedingJoinPoint pjp){
        // With the aspect switched off, every click goes straight through and no tag is read or
        // written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissAfterConfirm(listener,v,pjp);
            return;
        }
        // True only when the method resolved from the signature carries SingleClick, and such a
        // method skips the time check entirely.
        boolean fastClick = false;
        try {
            Signature signature = pjp.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                fastClick = method != null && method.isAnnotationPresent(SingleClick.class);
            }
            if (fastClick) {
                // 方法带有该注解时直接执行原有的逻辑
                dismissAfterConfirm(listener, v, pjp);
                return;
            }
            View targetView = SingleClickAspect.findClickableView(aspect, pjp.getArgs());
            if (targetView != null) {
                // Because the time is stored on the view, any other throttled listener on the same
                // view shares it.
                Long tag = (Long) targetView.getTag(R.string.singleclick_tag_key);
                if(tag == null){
                    //第一次保存点击时间
                    tag = SystemClock.elapsedRealtime();
                    targetView.setTag(R.string.singleclick_tag_key, tag);
                    //执行原有的方法逻辑
                    dismissAfterConfirm(listener, v, pjp);
                    return;
                }
                // Example: a first click at elapsedRealtime 5000 stored 5000, and a later click
                // passes 5000 to isValidClick. If accepted, the tag becomes the new time; if
                // rejected, nothing runs and 5000 stays, so the gap is measured from the last
                // accepted click.
                if(SingleClickAspect.isValidClick(aspect, tag)){
                    //合法点击时保存本次点击时间
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    //执行原有的方法逻辑
                    dismissAfterConfirm(listener, v, pjp);
                }
            }else{
                //没有找到点击的View，那么执行原有的方法逻辑
                dismissAfterConfirm(listener, v, pjp);
                return;
            }
        } catch (Throwable throwable) {
            // An error in the checks still lets the click through.
            throwable.printStackTrace();
            dismissAfterConfirm(listener, v, pjp);
        }
    }

    public static final void dismissAfterConfirm(DismissAfterConfirmListener listener, View v, JoinPoint joinPoint) {
        // The callback runs while the dialog is still showing, and dismiss happens only if
        // onResult returns normally.
        listener.listener.onResult(listener.data.getMid());
        listener.dialog.dismiss();
    }
}
