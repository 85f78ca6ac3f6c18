/*
 * Handles a tap by passing the Integer tag of a stored TextView to an IntChoiceListener and then
 * closing an AlertDialog. onClick wraps the call in an AspectJ join point and passes it to
 * checkSingleClickAndRun. That method uses SingleClickAspect and a timestamp kept in the tapped
 * view's tag to decide whether invokeCallbackAndDismiss runs. The static join-point part is built
 * once when the class loads and is shared by every instance.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

class DialogFactory$28 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * May be null, in which case a tap only dismisses the dialog.
     */
    public final DialogFactory.IntChoiceListener listener;

    /**
     * Supplies the chosen value instead of the tapped view. Its tag must be an Integer or null, or
     * the cast in invokeCallbackAndDismiss throws.
     */
    public final TextView textView;

    public final AlertDialog dialog;

    static {
        initStaticPart();
    }

    public DialogFactory$28(DialogFactory.IntChoiceListener intChoiceListener, TextView textView, AlertDialog alertDialog) {
        this.listener = intChoiceListener;
        this.textView = textView;
        this.dialog = alertDialog;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$28.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$28", "android.view.View", "v", "", "void"), 881);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Makes this listener the join point's target and the tapped view its only argument, so
        // the aspect can find the view later through getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkSingleClickAndRun(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the aspect rejects a repeated click on the same view
    public static final void checkSingleClickAndRun(DialogFactory$28 target, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect switched off, every tap runs the body without any time check.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method that carries SingleClick takes this branch and runs at once,
                // skipping the stored-time check below.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // The aspect picks the view to throttle from the call arguments. If it finds none, the
            // tap is never suppressed.
            View clickableView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickableView == null) {
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
                return;
            }
            Long lastClickElapsed = (Long) clickableView.getTag(R.string.singleclick_tag_key);
            // The first tap on a view records its time and runs. Example: a tap at elapsed 5000 ms
            // stores 5000. The next tap passes 5000 to isValidClickOf, and only if that accepts is
            // the tag overwritten with the new time and the body run. A rejected tap does nothing
            // and leaves 5000 in place.
            if (lastClickElapsed == null) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickElapsed)) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            invokeCallbackAndDismiss(target, view, proceedingJoinPoint);
        }
    }

    /**
     * Reports the choice first, then dismisses the dialog whether or not a listener was set.
     */
    public static final void invokeCallbackAndDismiss(DialogFactory$28 target, View view, JoinPoint jp) {
        DialogFactory.IntChoiceListener intChoiceListener = target.listener;
        if (intChoiceListener != null) {
            intChoiceListener.onChoose((Integer) target.textView.getTag());
        }
        target.dialog.dismiss();
    }
}
