/*
 * Dismisses the message dialog when its button is clicked, after the same repeat-click screening
 * the other DialogUtils listeners use. The static part for onClick is built in the class
 * initializer. Each onClick then makes a join point with this listener as both this and target and
 * the view as its only argument. guardClick reads and updates a Long time stamp stored on the
 * clicked view, and calls dismissDialog only for clicks it accepts, or whenever the check is off
 * or throws.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

public class DialogUtils$DismissDialogListenerOne implements View.OnClickListener {
    /**
     * Shared by all instances; null only until the static initializer below has run.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final Dialog dialog;

    public static void initStaticPart() {
        Factory joinPointFactory = new Factory("DialogUtils.java", DialogUtils$DismissDialogListenerOne.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.utils.DialogUtils$1", "android.view.View", "v", "", "void"), 29);
    }

    static {
        initStaticPart();
    }

    public DialogUtils$DismissDialogListenerOne(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only the dialog is closed; unlike the tips-dialog listener, the activity is left running.
     */
    public static final void dismissDialog(DialogUtils$DismissDialogListenerOne listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Runs the click body only if the clicked view was not clicked again too soon.
    public static final void guardClick(DialogUtils$DismissDialogListenerOne listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SingleClickAspect.isEnabledOf(singleClickAspect)) {
            try {
                Signature signature = proceedingJoinPoint.getSignature();
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                        dismissDialog(listener, view, proceedingJoinPoint);
                        return;
                    }
                }
                View clickedView = SingleClickAspect.findClickableViewOf(singleClickAspect, proceedingJoinPoint.getArgs());
                if (clickedView == null) {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                // The cast assumes whatever sits under this tag key is a Long; every listener here
                // stores only Long values there.
                Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
                if (lastClickTime == null) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                // An accepted repeat click refreshes the stamp to now, so the next click is
                // compared with this one rather than the first.
                if (SingleClickAspect.isValidClickOf(singleClickAspect, lastClickTime)) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                return;
            }
            catch (Throwable throwable) {
                // Errors are printed and the dialog is still dismissed.
                throwable.printStackTrace();
                dismissDialog(listener, view, proceedingJoinPoint);
            }
            return;
        }
        dismissDialog(listener, view, proceedingJoinPoint);
    }

    @Override
    public void onClick(View view) {
        // A new join point is made per click; its argument array is the one guardClick searches
        // for the clicked view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        guardClick(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }
}
