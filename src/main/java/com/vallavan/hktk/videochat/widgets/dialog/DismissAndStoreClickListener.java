/*
 * Dismisses the given dialog and then sends the user to the store through LoginManager when a view
 * is clicked, gated by a view-tag click guard from SingleClickAspect. The static initializer
 * prepares one join-point static part; onClick turns it into a per-click join point and
 * aroundOnClick decides whether dismissAndOpenStore runs. The last accepted click time lives in
 * the clicked view's tag under singleclick_tag_key, shared with any other code using that key on
 * the same view. Only a repeat click rejected by isValidClickOf leaves the dialog open.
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
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.SingleClick;
import org.aspectj.lang.Signature;

/**
 * 关闭弹框并跳转应用市场
 */
public class DismissAndStoreClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FragmentActivity activity;

    public DismissAndStoreClickListener(AlertDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Shared by all instances and filled at class initialization, so it is set before any onClick
     * can run.
     */
    public static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DismissAndStoreClickListener.class);
        Signature sig = factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$3", "android.view.View", "v", "", "void");
        JoinPoint.StaticPart sp = factory.makeSJP("method-execution", sig, 155);
        joinPoint = sp;
    }
    /**
     * Calls dismissAndOpenStore at most once; the time check is skipped when the guard is off,
     * when the signature's method has SingleClick, or when findClickableViewOf returns null.
     */
    public static final void aroundOnClick(DismissAndStoreClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否开启单击特性
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            dismissAndOpenStore(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature jpSignature = proceedingJoinPoint.getSignature();
            // A signature that is not a MethodSignature skips the annotation check and goes
            // straight to the view lookup.
            if (jpSignature instanceof MethodSignature) {
                Method method = ((MethodSignature) jpSignature).getMethod();
                boolean isAnnotationPresent = false;
                if (method != null) {
                    // 判断方法上有么有包含SingleClick注解
                    isAnnotationPresent = method.isAnnotationPresent(SingleClick.class);
                }
                if (isAnnotationPresent) {
                    dismissAndOpenStore(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            View targetView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                dismissAndOpenStore(listener, v, proceedingJoinPoint);
                return;
            }
            // 判断这个 View 是否需要进行快速点击判断
            Long lastClickTime = (Long) targetView.getTag(R.string.singleclick_tag_key);
            // Example: a first click at 5000 ms stores 5000 and proceeds; a second at 5100 hands
            // 5000 to isValidClickOf, and a rejection leaves the tag at 5000 so later clicks are
            // still measured from the last accepted one.
            if (lastClickTime == null) {
                // 第一次点击
                targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                dismissAndOpenStore(listener, v, proceedingJoinPoint);
                return;
            } else {
                // 已经有点击过了，判断当前点击时间跟最后一次点击时间是否符合已设置的快速点击间隔
                if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                    // 符合快速点击判断，记录当前点击时间，并执行原有的代码逻辑
                    targetView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    dismissAndOpenStore(listener, v, proceedingJoinPoint);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Errors in the guard are printed and the action still runs.
            throwable.printStackTrace();
            dismissAndOpenStore(listener, v, proceedingJoinPoint);
            return;
        }
        return;
    }
    /**
     * Dismisses first, then calls toStore on the stored activity with false.
     */
    public static final void dismissAndOpenStore(DismissAndStoreClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        LoginManager.getInstance().toStore(listener.activity, false);
    }
    @Override
    public void onClick(View v) {
        // v becomes the join point's only argument, which is what findClickableViewOf later
        // receives through getArgs().
        JoinPoint JoinPoint = Factory.makeJP(joinPoint, DismissAndStoreClickListener.this, DismissAndStoreClickListener.this, v);
        aroundOnClick(DismissAndStoreClickListener.this, v, JoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) JoinPoint);
    }
}
