/*
 * Handles a dialog button click by doing nothing but dismissing the dialog, after a repeat-click
 * check. onClick turns the click into an AspectJ join point and passes it to the advice. The
 * advice stores the last accepted click time on the clicked View and uses it to accept or drop
 * later clicks. The only state is the static join point description and the dialog field.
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

class DialogFactory$18 implements View.OnClickListener {

    /**
     * Filled once by the static initializer and passed to every join point made in onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * No constructor sets this field, so it must be assigned before any click reaches the body,
     * which dismisses it.
     */
    public AlertDialog val$dialog;

    static {
        initStaticParts();
    }

    // 创建 onClick 切点的静态信息
    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$18.class);
        // Registers onClick(View v) as a public void method-execution of this class.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$18",
                        "android.view.View", "v", "", "void"), 577);
    }

    // 点击交给 SingleClickAspect 做防重复点击处理
    @Override
    @SingleClick
    public void onClick(View view) {
        // The clicked view is the sole argument of the join point, which is where the advice looks
        // for the View to tag.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClick_aroundBody$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Dismisses the stored dialog. The clicked View and join point are not used.
     */
    public static final void onClick_aroundBody(DialogFactory$18 view, View view12, JoinPoint joinPoint){
        view.val$dialog.dismiss();
    }

    /**
     * Lets the dismiss run unless an earlier accepted click on the same View makes isValidClickOf
     * reject this one. In that case it returns without dismissing.
     */
    public static final void onClick_aroundBody$advice(DialogFactory$18 dialogFactory$18, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint){
        if (! SingleClickAspect.isEnabledOf(aspectOf)) {
            onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);
            return;
        }
        try {
            // The reflective Method is only available through a MethodSignature. Other signature
            // types fall through to the timestamp check.
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {// 获取方法上是不是有单击校验的注解
                    onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                    return;
                }
            }

            // If no clickable View is found among the arguments, there is nothing to store a time
            // on, so the dismiss runs unchecked.
            View findClickableViewOf = SingleClickAspect.findClickableViewOf(aspectOf, proceedingJoinPoint.getArgs());
            if (findClickableViewOf == null) {// 如果找不到被点击的 View
                onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                return;
            }
            // Reads the per-View elapsedRealtime value in milliseconds, boxed as Long, from the
            // last accepted click.
            Long l = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            if (l == null) {// 如果从来没发生过点击就不需要拦截
                findClickableViewOf.setTag(
                        R.string.singleclick_tag_key, SystemClock.elapsedRealtime());// 记录当前时间到标签中
                onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
                return;
            }
            // Accepting the click overwrites the stored time, so repeated fast taps are compared
            // against the latest accepted one.
            if (SingleClickAspect.isValidClickOf(aspectOf, l)) {// 检测是否在校验规则之外
                findClickableViewOf.setTag(
                        R.string.singleclick_tag_key, SystemClock.elapsedRealtime());// 更新当前的点击时间
                onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
            }
        } catch (Throwable th) {
            // Errors in the check are printed and the dismiss still runs.
            th.printStackTrace();
            onClick_aroundBody(dialogFactory$18, view, proceedingJoinPoint);// 不需要拦截点击，执行原方法
        }
    }
}
