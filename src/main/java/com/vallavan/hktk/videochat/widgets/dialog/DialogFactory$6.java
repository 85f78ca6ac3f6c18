/*
 * Handles a dialog button click by logging the "chat_gold_not_enough_charge" analytics event,
 * dismissing the dialog and calling LoginManager.toStore with the held activity and needCharge
 * flag. The click is not acted on directly: onClick pairs a join point, built once in the static
 * initializer, with this listener and the view, and guardSingleClick consults the single-click
 * aspect and a per-view timestamp tag before running onClickBody.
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

import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

class DialogFactory$6 implements View.OnClickListener {
    /**
     * Static and filled once at class load, so all instances share one description of onClick.
     */
    public static JoinPoint.StaticPart joinPoint;
    public final FragmentActivity activity;
    public final AlertDialog dialog;
    /**
     * Forwarded unchanged to LoginManager.toStore and read nowhere else.
     */
    public final boolean needCharge;

    static {
        initJoinPoint();
    }

    public DialogFactory$6(AlertDialog alertDialog, FragmentActivity fragmentActivity, boolean needCharge) {
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
        this.needCharge = needCharge;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$6.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$6", "android.view.View", "v", "", "void"), 210);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void guardSingleClick(DialogFactory$6 target, View view, JoinPoint clickJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect means every click runs the body immediately.
        if (!SingleClickAspect.isEnabledOf(aspectOf)) {
            onClickBody(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // Looks for the view among the join point's arguments, here the single view passed to
            // makeJP; if none is returned the body runs with no time check.
            View findClickableViewOf = SingleClickAspect.findClickableViewOf(aspectOf, proceedingJoinPoint.getArgs());
            if (findClickableViewOf == null) {
                onClickBody(target, view, proceedingJoinPoint);
                return;
            }
            Long tag = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            if (tag == null) {
                // No tag yet means no earlier accepted click, so the time of this one is recorded
                // before the body runs.
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspectOf, tag)) {
                // The time is rewritten only on an accepted click; a rejected click neither runs
                // the body nor moves the stored time, so repeated rejected taps are all measured
                // from the last accepted one.
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            // Whatever is thrown inside the try block is printed and then the body runs anyway, so
            // a broken check never swallows the click.
            th.printStackTrace();
            onClickBody(target, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DialogFactory$6 target, View view, JoinPoint clickJoinPoint) {
        Analytics.getInstance().onEvent("chat_gold_not_enough_charge");
        target.dialog.dismiss();
        LoginManager.getInstance().toStore(target.activity, target.needCharge);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        guardSingleClick(this, view, clickJoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) clickJoinPoint);
    }
}
