/*
 * Opens the premium member screen when a dialog control is clicked, while dropping clicks that
 * come too quickly after an accepted one. Each click becomes a join point built from the static
 * part prepared once in the class initializer. handleSingleClick receives that join point together
 * with the shared SingleClickAspect and decides whether startPremiumActivity runs. The throttle
 * state is the elapsedRealtime of the last accepted click, saved as a tag on the clicked view. A
 * disabled aspect, a SingleClick-annotated method, a missing clickable view or an exception during
 * the check all let the click through unchecked.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

/**
 * description ： 点击跳转会员页面的监听器
 */
public class PremiumUpgradeDialogClickListener implements View.OnClickListener {

    /**
     * Context used to start the premium screen; it is read only when a click is accepted.
     */
    public final FragmentActivity activity;

    public PremiumUpgradeDialogClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 经由单击切面处理，防止快速重复点击
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // v becomes the join point's sole argument, so the throttle acts on the clicked view.
        handleSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static, so one description serves all instances; assigned in the class initializer.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public static void initJoinPoints(){
        Factory factory = new Factory("DialogFactory.java",PremiumUpgradeDialogClickListener.class);
        // Describes a public method-execution of onClick(View v) returning void, which the
        // annotation check in handleSingleClick reads back.
        onClickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$13","android.view.View","v","","void"),462);
    }
    static {
        initJoinPoints();
    }
    public static final void handleSingleClick(PremiumUpgradeDialogClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect,ProceedingJoinPoint pjp){
        // When the aspect is off, the screen opens on every click without touching the tag.
        if (!SingleClickAspect.isEnabled(aspect)) {
            startPremiumActivity(listener,v,pjp);
            return;
        }
        boolean fastClick = false;
        try {
            Signature signature = pjp.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // The annotation check needs a resolvable method; a non-method signature or a null
                // method leaves this false.
                fastClick = method != null && method.isAnnotationPresent(SingleClick.class);
            }
            if (fastClick) {
                // 方法带有该注解时直接执行原有的逻辑
                startPremiumActivity(listener, v, pjp);
                return;
            }
            // If no clickable view is among the arguments, the click is not throttled at all.
            View targetView = SingleClickAspect.findClickableView(aspect, pjp.getArgs());
            if (targetView != null) {
                // The tag is keyed by R.string.singleclick_tag_key, so it is shared with any other
                // throttled listener on the same view.
                Long tag = (Long) targetView.getTag(R.string.singleclick_tag_key);
                if(tag == null){
                    //第一次保存点击时间
                    tag = SystemClock.elapsedRealtime();
                    targetView.setTag(R.string.singleclick_tag_key, tag);
                    //执行原有的方法逻辑
                    startPremiumActivity(listener, v, pjp);
                    return;
                }
                // Example: with 8000 stored, a click is passed to isValidClick with 8000. If
                // accepted, the tag is replaced with the current time and the screen opens;
                // otherwise nothing changes.
                if(SingleClickAspect.isValidClick(aspect, tag)){
                    //合法点击时保存本次点击时间
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    //执行原有的方法逻辑
                    startPremiumActivity(listener, v, pjp);
                }
            }else{
                //没有找到点击的View，那么执行原有的方法逻辑
                startPremiumActivity(listener, v, pjp);
                return;
            }
        } catch (Throwable throwable) {
            // The stack trace is printed and the screen still opens.
            throwable.printStackTrace();
            startPremiumActivity(listener, v, pjp);
        }
    }

    public static final void startPremiumActivity(PremiumUpgradeDialogClickListener listener, View v, JoinPoint joinPoint) {
        // Starts the premium screen from the held activity; the other parameters are not read.
        PremiumMemberActivity.Companion.startActivity(listener.activity);
    }
}
