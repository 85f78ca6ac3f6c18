/*
 * Handles a dialog button click by closing the dialog and then passing the click on to a listener
 * given at construction. The repeat-click advice decides whether the click proceeds. It reads and
 * updates an elapsedRealtime timestamp stored as a tag on the clicked View, and asks
 * SingleClickAspect whether enough has changed since the last accepted click. Both captured values
 * are final and only read by the body.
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

class DialogFactory$19 implements View.OnClickListener {
    /**
     * Static join point description shared by all instances, set up when the class initialises.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final AlertDialog val$dialog;
    public final View.OnClickListener val$listener;

    static {
        initStaticParts();
    }

    /**
     * Captures the dialog to close and the listener that receives each accepted click.
     */
    public DialogFactory$19(AlertDialog alertDialog, View.OnClickListener onClickListener) {
        this.val$dialog = alertDialog;
        this.val$listener = onClickListener;

    }

    // 创建 onClick 切点的静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$19.class);
        // Describes the execution of public void onClick(View v) on this class. The reflective
        // Method used by the annotation check comes from this.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$19",
                        "android.view.View", "v", "", "void"), 603);
    }

    // 点击交给 SingleClickAspect 做防重复点击处理
    @Override
    @SingleClick
    public void onClick(View view) {
        // Builds a fresh join point per click, carrying this as the object and target and the
        // clicked view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClick_aroundBody$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Closes the dialog before delegating, so the wrapped listener runs with the dialog already
     * dismissed and gets the original View.
     */
    public static final void onClick_aroundBody(DialogFactory$19 view, View view12, JoinPoint joinPoint){
        view.val$dialog.dismiss();
        view.val$listener.onClick(view12);
    }


    /**
     * Runs the body for a disabled aspect, an annotated method, a missing View, a first click, an
     * accepted click, or after an error. It only skips the body when isValidClickOf rejects a
     * click on an already timed View.
     */
    public static final void onClick_aroundBody$advice(DialogFactory$19 dialogFactory$19, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint){
        if (! SingleClickAspect.isEnabledOf(aspectOf)) {
            onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A Method carrying @SingleClick runs the body at once, skipping both tag reading
                // and tag writing.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {// 获取方法上是不是有单击校验的注解
                    onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                    return;
                }
            }

            // The View is looked up in the join point arguments, whose only entry is the clicked
            // view.
            View findClickableViewOf = SingleClickAspect.findClickableViewOf(aspectOf, proceedingJoinPoint.getArgs());
            if (findClickableViewOf == null) {// 如果找不到被点击的 View
                onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                return;
            }
            // The Long cast assumes only this advice writes under this key. Any other object type
            // there throws and is handled in the catch.
            Long l = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            if (l == null) {// 如果从来没发生过点击就不需要拦截
                findClickableViewOf.setTag(
                        R.string.singleclick_tag_key, SystemClock.elapsedRealtime());// 记录当前时间到标签中
                onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                return;
            }
            // A rejected click neither dismisses nor delegates, and keeps the earlier timestamp.
            if (SingleClickAspect.isValidClickOf(aspectOf, l)) {// 检测是否在校验规则之外
                findClickableViewOf.setTag(
                        R.string.singleclick_tag_key, SystemClock.elapsedRealtime());// 更新当前的点击时间
                onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
            }
        } catch (Throwable th) {
            // The stack trace is printed, and then the dialog is closed and the listener called
            // regardless of the check.
            th.printStackTrace();
            onClick_aroundBody(dialogFactory$19, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
        }
    }
}
