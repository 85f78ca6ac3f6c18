/*
 * Handles a click in a chat-history dialog by giving the entry's mid string to a result callback
 * and then dismissing the dialog. Clicks that come too soon after the last accepted one are
 * dropped. onClick wraps the call in an AspectJ join point built from the static part prepared at
 * class load and hands it to onClickAroundAdvice, which decides whether onClickBody runs. The time
 * of the last accepted click is stored as a tag on the clicked view, so any listener reading that
 * tag key on the same view shares it.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.SingleClick;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.Signature;

public class ChatHistoryDismissListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final DialogFactory.StringResultListener callback;
    public final ChatHistoryData chatHistory;
    public final AlertDialog dialog;

    static {
        initJoinPoints();
    }

    /**
     * 防重复点击：间隔内的重复点击被忽略，带 @SingleClick 注解的方法直接执行
     */
    public static final void onClickAroundAdvice(ChatHistoryDismissListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, every click runs the body and no timestamp is read or written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // The cast expects a Long under this key; any other tag value throws
            // ClassCastException, which the catch below turns into a plain run of the body.
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // Example: a click accepted at 10000 ms stores 10000; if isIntervalElapsed then
            // reports false for the next click, no branch runs and that click is dropped with
            // 10000 kept, so the window is counted from the last accepted click, not the last
            // attempt.
            if (SingleClickAspect.isIntervalElapsed(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(ChatHistoryDismissListener listener, View v, JoinPoint joinPoint) {
        // The callback gets the mid while the dialog is still showing; dismissal follows only
        // after onResult returns.
        listener.callback.onResult(listener.chatHistory.getMid());
        listener.dialog.dismiss();
    }

    public ChatHistoryDismissListener(DialogFactory.StringResultListener callback, ChatHistoryData chatHistory, AlertDialog dialog) {
        this.callback = callback;
        this.chatHistory = chatHistory;
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", ChatHistoryDismissListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$37",
                        "android.view.View", "v", "", "void"), 1196);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
