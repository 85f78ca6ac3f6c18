/*
 * Click listener that closes a dialog and finishes its activity, with each click first screened by
 * a repeat-click check. onClick builds an AspectJ join point from the shared static part and the
 * clicked view, then hands it to guardClick. guardClick consults SingleClickAspect and, when the
 * click is allowed, calls dismissAndFinish. The time of the last accepted click is kept as a tag
 * on the view itself, under a key the other dialog listeners use too.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

public class DialogUtils$DismissAndFinishListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance; each click pairs it with
     * fresh runtime data in onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final Dialog dialog;
    public final Activity activity;

    public static void initStaticPart() {
        Factory joinPointFactory = new Factory("DialogUtils.java", DialogUtils$DismissAndFinishListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.utils.DialogUtils$3", "android.view.View", "v", "", "void"), 69);
    }

    static {
        initStaticPart();
    }

    public DialogUtils$DismissAndFinishListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Click body: the dialog is dismissed before its activity is finished, so it is no longer
     * showing when the activity goes away.
     */
    public static final void dismissAndFinish(DialogUtils$DismissAndFinishListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        listener.activity.finish();
    }

    // Runs the click body only if the clicked view was not clicked again too soon.
    public static final void guardClick(DialogUtils$DismissAndFinishListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SingleClickAspect.isEnabledOf(singleClickAspect)) {
            try {
                Signature signature = proceedingJoinPoint.getSignature();
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                        dismissAndFinish(listener, view, proceedingJoinPoint);
                        return;
                    }
                }
                View clickedView = SingleClickAspect.findClickableViewOf(singleClickAspect, proceedingJoinPoint.getArgs());
                if (clickedView == null) {
                    dismissAndFinish(listener, view, proceedingJoinPoint);
                    return;
                }
                // Null until the first accepted click on this view sets it; holds
                // SystemClock.elapsedRealtime in milliseconds.
                Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
                if (lastClickTime == null) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissAndFinish(listener, view, proceedingJoinPoint);
                    return;
                }
                // Rejected clicks return without touching the tag, so later clicks are still
                // measured from the last accepted one. For example, a click accepted at 5000
                // stores 5000, and while isValidClickOf turns clicks down the stored value stays
                // 5000.
                if (SingleClickAspect.isValidClickOf(singleClickAspect, lastClickTime)) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissAndFinish(listener, view, proceedingJoinPoint);
                    return;
                }
                return;
            }
            catch (Throwable throwable) {
                throwable.printStackTrace();
                dismissAndFinish(listener, view, proceedingJoinPoint);
            }
            return;
        }
        dismissAndFinish(listener, view, proceedingJoinPoint);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        guardClick(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }
}
