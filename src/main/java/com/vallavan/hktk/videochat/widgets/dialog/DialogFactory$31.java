/*
 * Handles a tap by logging an analytics event, starting AutoReplyActivity with the stored context
 * and closing the dialog. onClick builds an AspectJ join point and hands it to
 * checkSingleClickAndRun. That method uses SingleClickAspect and a timestamp in the tapped view's
 * tag to decide whether openAutoReplyAndDismiss runs. context and dialog are plain fields filled
 * in after the no-argument constructor, so both must be set before the first tap.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.reply.AutoReplyActivity;

import java.lang.reflect.Method;

import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

class DialogFactory$31 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Must be non-null when a tap arrives, since it is handed straight to
     * AutoReplyActivity.startActivity.
     */
    public Context context;

    /**
     * Dismissed only after the activity is started. If it is null, the tap throws after the event
     * and launch have already happened.
     */
    public AlertDialog dialog;

    static {
        initStaticPart();
    }

    DialogFactory$31() {
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$31.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$31", "android.view.View", "v", "", "void"), 980);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkSingleClickAndRun(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the aspect rejects a repeated click on the same view
    public static final void checkSingleClickAndRun(DialogFactory$31 target, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect off, each tap logs, launches and dismisses.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A SingleClick-annotated method found through the signature runs the body without
                // the time check.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // With no view to attach a time to, the tap cannot be throttled and runs.
            View clickableView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickableView == null) {
                openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
                return;
            }
            Long lastClickElapsed = (Long) clickableView.getTag(R.string.singleclick_tag_key);
            // Example: a first tap at elapsed 3000 ms stores 3000 and opens the screen. A quick
            // second tap passes 3000 to isValidClickOf. If rejected, no event is logged and no
            // second activity is started.
            if (lastClickElapsed == null) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickElapsed)) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            // Because the body runs inside the try, an exception from it lands here and the body
            // runs again, repeating the event and the launch.
            e.printStackTrace();
            openAutoReplyAndDismiss(target, view, proceedingJoinPoint);
        }
    }

    /**
     * Logs the event, then launches, then dismisses. This order means the event is recorded even
     * if the launch throws.
     */
    public static final void openAutoReplyAndDismiss(DialogFactory$31 target, View view, JoinPoint jp) {
        Analytics.getInstance().trackEvent("dialog_click_goto_auto_reply");
        AutoReplyActivity.startActivity(target.context);
        target.dialog.dismiss();
    }
}
