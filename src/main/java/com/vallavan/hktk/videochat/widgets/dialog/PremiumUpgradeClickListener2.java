/*
 * Opens the premium member screen from a click, with rapid repeat clicks filtered out. onClick
 * wraps the click in a join point built from the static part set up in the class initializer. It
 * passes that join point and the shared SingleClickAspect to handleSingleClick, which decides
 * whether startPremiumActivity is called. The last accepted click time is stored as a tag on the
 * clicked view under R.string.singleclick_tag_key. The screen opens with no time check when the
 * aspect is disabled, the signature's method has SingleClick, no clickable view is found, or the
 * check throws.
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
public class PremiumUpgradeClickListener2 implements View.OnClickListener {

    /**
     * Activity from which the premium screen is started on each accepted click.
     */
    public final FragmentActivity activity;

    public PremiumUpgradeClickListener2(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 经由单击切面处理，防止快速重复点击
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The same object is passed as both joinPoint and pjp; only pjp is read for the signature
        // and arguments.
        handleSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Filled in by the static initializer before any instance can handle a click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public static void initJoinPoints(){
        Factory factory = new Factory("DialogFactory.java",PremiumUpgradeClickListener2.class);
        // Describes a public method-execution of onClick(View v) returning void, whose method is
        // checked for SingleClick in handleSingleClick.
        onClickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$12","android.view.View","v","","void"),447);
    }
    static {
        initJoinPoints();
    }
    public static final void handleSingleClick(PremiumUpgradeClickListener2 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect,ProceedingJoinPoint pjp){
        // A disabled aspect means every click opens the screen and the view tag is left untouched.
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
                // An annotated method bypasses the time check instead of being throttled.
                fastClick = method != null && method.isAnnotationPresent(SingleClick.class);
            }
            if (fastClick) {
                // 方法带有该注解时直接执行原有的逻辑
                startPremiumActivity(listener, v, pjp);
                return;
            }
            // The view is searched for in the join point arguments, which here hold only v.
            View targetView = SingleClickAspect.findClickableView(aspect, pjp.getArgs());
            if (targetView != null) {
                // Null means this view has never had an accepted click, so the first click always
                // opens the screen.
                Long tag = (Long) targetView.getTag(R.string.singleclick_tag_key);
                if(tag == null){
                    //第一次保存点击时间
                    tag = SystemClock.elapsedRealtime();
                    targetView.setTag(R.string.singleclick_tag_key, tag);
                    //执行原有的方法逻辑
                    startPremiumActivity(listener, v, pjp);
                    return;
                }
                // A rejected click opens nothing and keeps the old time, so repeated fast taps are
                // measured against the last accepted one rather than the latest tap.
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
            // Any failure in the check falls back to opening the screen.
            throwable.printStackTrace();
            startPremiumActivity(listener, v, pjp);
        }
    }

    public static final void startPremiumActivity(PremiumUpgradeClickListener2 listener, View v, JoinPoint joinPoint) {
        // Only the activity is used; the view and join point play no part in the result.
        PremiumMemberActivity.Companion.startActivity(listener.activity);
    }
}
