/*
 * Handles taps on the refuse button, which also serves as cancel. Each tap passes through the same
 * join-point and single-click check as the other call-screen listeners, and answerOrCancel then
 * chooses by call direction. The caller side first gets a hang-up confirmation dialog, while the
 * other side refuses at once through cancelOrRefuseCall.
 */
package com.vallavan.hktk.videochat.mvp.video.waiting;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

public class CallingWaitActivity$AnswerOrCancelClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickStaticPart;
    public final CallingWaitActivity activity;

    @Override
    public void onClick(View view) {
        // The listener is both the executing object and the target of the join point, and the
        // clicked view is its single argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initJoinPoints();
    }

    public CallingWaitActivity$AnswerOrCancelClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CallingWaitActivity.java", CallingWaitActivity$AnswerOrCancelClickListener.class);
        // The signature describes onClick taking View v and returning void. onClickAround resolves
        // it through MethodSignature.getMethod to look for SingleClick, and any exception there
        // lands in the catch block, which still runs the action.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity$2", "android.view.View", "v", "", "void"), 202);
    }

    // Debounces repeated clicks using the last click time stored as a tag on the view.
    public static final void onClickAround(CallingWaitActivity$AnswerOrCancelClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean annotated;
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            answerOrCancel(listener, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                annotated = method != null ? method.isAnnotationPresent(SingleClick.class) : false;
            } else {
                annotated = false;
            }
            if (annotated) {
                answerOrCancel(listener, view, proceedingJoinPoint);
                return;
            }
            View clickedView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                answerOrCancel(listener, view, proceedingJoinPoint);
                return;
            }
            // The tag key is a string resource id used only as a unique key. The value is the
            // elapsedRealtime of the last accepted tap, or null before the first one.
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                answerOrCancel(listener, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                answerOrCancel(listener, view, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            answerOrCancel(listener, view, proceedingJoinPoint);
        }
    }

    public static final void answerOrCancel(CallingWaitActivity$AnswerOrCancelClickListener listener, View view, JoinPoint joinPoint) {
        // On the self-caller side a confirmation dialog is shown first, and its OK button uses
        // HangUpClickListener. The other side refuses at once without confirming.
        if (CallingWaitActivity.getChatMsg(listener.activity).isSelfCaller) {
            CallingWaitActivity.invokeShowHangUpDialog(listener.activity);
        } else {
            CallingWaitActivity.invokeCancelOrRefuse(listener.activity);
        }
    }
}
