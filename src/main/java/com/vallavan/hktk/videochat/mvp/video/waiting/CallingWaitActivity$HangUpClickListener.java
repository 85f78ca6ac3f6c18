/*
 * Confirms hanging up an outgoing call from the dialog that showHangUpDialog opens. After the
 * shared single-click check, doHangUp logs the event, disables the refuse button, sends the cancel
 * command through the IM client, lowers the global call state and closes the screen. It reaches
 * the activity only through the static accessors getRefuseButton and getChatMsg.
 */
package com.vallavan.hktk.videochat.mvp.video.waiting;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import unnamed.AppConfig;
import unnamed.Analytics;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ImClientManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

public class CallingWaitActivity$HangUpClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickStaticPart;
    public final CallingWaitActivity activity;

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initJoinPoints();
    }

    public CallingWaitActivity$HangUpClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CallingWaitActivity.java", CallingWaitActivity$HangUpClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity$4", "android.view.View", "v", "", "void"), 227);
    }

    // Debounces repeated clicks using the last click time stored as a tag on the view.
    public static final void onClickAround(CallingWaitActivity$HangUpClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean annotated;
        // isEnabledOf is checked before the try block, so a disabled aspect skips the reflection
        // entirely.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            doHangUp(listener, view, proceedingJoinPoint);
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
                doHangUp(listener, view, proceedingJoinPoint);
                return;
            }
            View clickedView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                doHangUp(listener, view, proceedingJoinPoint);
                return;
            }
            Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
            // Example: a first tap at elapsedRealtime 50000 stores 50000. A second tap shortly
            // after is checked by isValidClickOf against 50000 and, if refused, does not send a
            // second hang-up command.
            if (lastClickTime == null) {
                clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                doHangUp(listener, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickTime)) {
                clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                doHangUp(listener, view, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            doHangUp(listener, view, proceedingJoinPoint);
        }
    }

    public static final void doHangUp(CallingWaitActivity$HangUpClickListener listener, View view, JoinPoint joinPoint) {
        Analytics.getInstance().track("chat_start_cancel_confirm_dialog_ok");
        // Disabling the refuse button stops a tap on the call screen from sending a separate
        // cancel while this one completes.
        CallingWaitActivity.getRefuseButton(listener.activity).setEnabled(false);
        CallingWaitActivity.getRefuseButton(listener.activity).setImageResource(R.drawable.ic_call_handup_enable);
        // Command 2 is sent with the call's cid and aid; acceptCall uses the same client with
        // command 3.
        ImClientManager.getInstance().sendVideoChatCommand(2, CallingWaitActivity.getChatMsg(listener.activity).cid, CallingWaitActivity.getChatMsg(listener.activity).aid, 1);
        // This lowers the state below the 3 written in onRestoreState, so startActivityBody skips
        // its busy checks for the next call.
        AppConfig.INSTANCE.setState(1);
        // finish leads to onDestroy, which sets state 1 again and posts StopMatchEvent because
        // agreeSent is still false.
        listener.activity.finish();
    }
}
