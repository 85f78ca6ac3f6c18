/*
 * Responds to a dialog button click by logging the "chat_gold_not_enough_charge" analytics event,
 * dismissing the dialog and starting StoreActivity for the held activity with the flag fixed to
 * true. Each click first meets the single-click aspect: a join point for onClick is created once
 * when the class loads, onClick binds it to this listener and the view, and guardSingleClick
 * checks the aspect's switch, the method's annotation and a time tag on the view before calling
 * onClickBody.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;

import java.lang.reflect.Method;

import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

class DialogFactory$7 implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance of this listener.
     */
    public static JoinPoint.StaticPart joinPoint;
    public final FragmentActivity activity;
    public final AlertDialog dialog;

    static {
        initJoinPoint();
    }

    public DialogFactory$7(AlertDialog alertDialog, FragmentActivity fragmentActivity) {
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$7.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$7", "android.view.View", "v", "", "void"), 256);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void guardSingleClick(DialogFactory$7 target, View view, JoinPoint clickJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // Aspect disabled: the body runs at once and no tag is read or written.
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
            // The view is taken from the join point's arguments, which hold only the clicked view;
            // a null result skips throttling entirely.
            View findClickableViewOf = SingleClickAspect.findClickableViewOf(aspectOf, proceedingJoinPoint.getArgs());
            if (findClickableViewOf == null) {
                onClickBody(target, view, proceedingJoinPoint);
                return;
            }
            Long tag = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            // First accepted click on this view: stores the current time, say 8000 ms, then runs
            // the body.
            if (tag == null) {
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspectOf, tag)) {
                // Accepted later click: the stored time moves to now; a rejected click leaves the
                // older time and does nothing else.
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            // A Throwable anywhere in the try block, including a tag that is not a Long, is
            // printed and followed by a run of the body.
            th.printStackTrace();
            onClickBody(target, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DialogFactory$7 target, View view, JoinPoint clickJoinPoint) {
        Analytics.getInstance().onEvent("chat_gold_not_enough_charge");
        target.dialog.dismiss();
        // Always passes true here, unlike the listeners that forward a needCharge field.
        StoreActivity.start(target.activity, true);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        guardSingleClick(this, view, clickJoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) clickJoinPoint);
    }
}
