/*
 * Handles a tap on a bottom-sheet option by logging an analytics event. It closes the
 * BottomSheetDialog only when the listener's shouldCloseOnChoose returns true, and passes no
 * choice value on. onClick wraps the tap in an AspectJ join point built from a static part created
 * once at class load. checkSingleClickAndRun then consults SingleClickAspect and a timestamp
 * stored on the tapped view before calling trackAndDismissIfConfirmed.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

class DialogFactory$33 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Must be non-null, because trackAndDismissIfConfirmed calls it without a check.
     */
    public final DialogFactory.IntChoiceWithCancelListener listener;

    public final BottomSheetDialog dialog;

    static {
        initStaticPart();
    }

    public DialogFactory$33(DialogFactory.IntChoiceWithCancelListener intChoiceWithCancelListener, BottomSheetDialog bottomSheetDialog) {
        this.listener = intChoiceWithCancelListener;
        this.dialog = bottomSheetDialog;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$33.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$33", "android.view.View", "v", "", "void"), 1018);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Makes the tapped view the join point's only argument, so the aspect can find it through
        // getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkSingleClickAndRun(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the aspect rejects a repeated click on the same view
    public static final void checkSingleClickAndRun(DialogFactory$33 target, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect means each tap logs the event and asks the listener whether to close.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // If the resolved method carries SingleClick, the body runs at once with no
                // timestamp check.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // No view found among the arguments means nothing to throttle, so the tap runs.
            View clickableView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickableView == null) {
                trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
                return;
            }
            Long lastClickElapsed = (Long) clickableView.getTag(R.string.singleclick_tag_key);
            // Example: a first tap at elapsed 8000 ms finds no tag, stores 8000 and runs. A later
            // tap runs and replaces 8000 only if isValidClickOf accepts 8000. A rejected tap logs
            // nothing and leaves the sheet as it is.
            if (lastClickElapsed == null) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickElapsed)) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            // The body runs inside the try too, so an exception it throws is caught here and the
            // event is logged a second time.
            e.printStackTrace();
            trackAndDismissIfConfirmed(target, view, proceedingJoinPoint);
        }
    }

    public static final void trackAndDismissIfConfirmed(DialogFactory$33 target, View view, JoinPoint jp) {
        Analytics.getInstance().trackEvent("call_type_dialog_click_chat");
        // The event is logged before this query, so it is recorded even when the sheet stays open.
        if (target.listener.shouldCloseOnChoose()) {
            target.dialog.dismiss();
        }
    }
}
