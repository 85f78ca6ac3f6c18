/*
 * Wraps another click listener so that a dialog button click first dismisses the dialog and then
 * hands the same view to that listener. Every click passes through the app's single-click aspect:
 * a static AspectJ join point for onClick is built once when the class loads, onClick binds it to
 * this listener and the clicked view, and guardSingleClick uses the aspect's state, the method's
 * annotation and a time tag on the view to decide whether onClickBody runs.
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

class DialogFactory$35 implements View.OnClickListener {
    /**
     * Shared by every instance and set in the static initializer, so it exists before any onClick
     * builds a join point from it.
     */
    public static JoinPoint.StaticPart joinPoint;
    public final AlertDialog dialog;
    public final View.OnClickListener listener;

    static {
        initJoinPoint();
    }

    public DialogFactory$35(AlertDialog alertDialog, View.OnClickListener onClickListener) {
        this.dialog = alertDialog;
        this.listener = onClickListener;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$35.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$35", "android.view.View", "v", "", "void"), 1112);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void guardSingleClick(DialogFactory$35 target, View view, JoinPoint clickJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect switched off, the body runs with no timing check and the view's tag is
        // left untouched.
        if (!SingleClickAspect.isEnabledOf(aspectOf)) {
            onClickBody(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // If the resolved method carries @SingleClick, this early path runs the body
                // without reading or writing the view's time tag.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(target, view, proceedingJoinPoint);
                    return;
                }
            }
            View findClickableViewOf = SingleClickAspect.findClickableViewOf(aspectOf, proceedingJoinPoint.getArgs());
            if (findClickableViewOf == null) {
                onClickBody(target, view, proceedingJoinPoint);
                return;
            }
            // The tag holds the SystemClock.elapsedRealtime value of the last accepted click; a
            // tag of another type fails this cast and lands in the catch below.
            Long tag = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            if (tag == null) {
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspectOf, tag)) {
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(target, view, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            onClickBody(target, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DialogFactory$35 target, View view, JoinPoint clickJoinPoint) {
        // Dismissal comes first, so the wrapped listener always runs after the dialog has been
        // told to close.
        target.dialog.dismiss();
        target.listener.onClick(view);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        guardSingleClick(this, view, clickJoinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) clickJoinPoint);
    }
}
