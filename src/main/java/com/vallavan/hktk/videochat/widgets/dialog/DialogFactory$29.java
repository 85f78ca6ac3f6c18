/*
 * Wraps each tap in an AspectJ join point built from a static part that is created once at class
 * load. It then routes the tap through checkSingleClickAndRun, which decides from
 * SingleClickAspect and a per-view timestamp tag whether invokeCallbackAndDismiss runs.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import androidx.appcompat.app.AlertDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

/**
 * Radio choice dialog item click handler. It hands the clicked view's Integer tag to listener and closes
 * the dialog. SingleClickAspect filters out repeated taps.
 */
class DialogFactory$29 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * When null, taps are accepted but neither report a choice nor close the dialog.
     */
    public final DialogFactory.IntChoiceListener listener;

    public final AlertDialog dialog;

    static {
        initStaticPart();
    }

    public DialogFactory$29(DialogFactory.IntChoiceListener intChoiceListener, AlertDialog choiceDialog) {
        this.listener = intChoiceListener;
        this.dialog = choiceDialog;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$29.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$29", "android.view.View", "v", "", "void"), 915);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Passes the tapped view as the join point's single argument, which is where the aspect
        // later looks for the view to throttle.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkSingleClickAndRun(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the aspect rejects a repeated click on the same view
    public static final void checkSingleClickAndRun(DialogFactory$29 target, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect lets every tap through without reading or writing the timestamp tag.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // When the resolved method carries SingleClick, the body runs immediately and no
                // timestamp is read or stored.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // If the aspect finds no view among the arguments, there is nothing to keep a time on,
            // so the tap runs.
            View clickableView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickableView == null) {
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
                return;
            }
            // Holds the elapsedRealtime of the last accepted tap on this view. A tag of another
            // type under this key would make the cast throw.
            Long lastClickElapsed = (Long) clickableView.getTag(R.string.singleclick_tag_key);
            // Example: the first tap at elapsed 12000 ms finds no tag, stores 12000 and runs. A
            // later tap runs and stores its own time only if isValidClickOf accepts 12000.
            // Otherwise it is dropped silently.
            if (lastClickElapsed == null) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickElapsed)) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            // The body also runs inside the try. An exception it throws is caught here, and the
            // body runs a second time.
            e.printStackTrace();
            invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
        }
    }

    /**
     * Reads the value from the tapped view's own tag, so each item view needs an Integer or null
     * tag.
     */
    public static final void invokeCallbackAndDismiss(DialogFactory$29 target, View view, JoinPoint jp) {
        DialogFactory.IntChoiceListener intChoiceListener = target.listener;
        if (intChoiceListener != null) {
            intChoiceListener.onChoose((Integer) view.getTag());
            // Dismissal sits inside the null check, so without a listener the dialog stays open.
            target.dialog.dismiss();
        }
    }
}
