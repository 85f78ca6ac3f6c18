/*
 * Listener that closes the colored tips dialog, gated by the single-click check in
 * SingleClickAspect. Class loading prepares one static join point part. onClick combines it with
 * the listener and the clicked view and calls guardClick. guardClick uses the aspect's state and
 * the click time saved as a tag on the view to decide whether dismissDialog runs. Because the tag
 * lives on the view, the time stamp outlives this listener and is seen by any other code that uses
 * the same key.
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

public class DialogUtils$DismissDialogListenerTwo implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * The dialog closed on click; set once by the constructor.
     */
    public final Dialog dialog;

    public static void initStaticPart() {
        Factory joinPointFactory = new Factory("DialogUtils.java", DialogUtils$DismissDialogListenerTwo.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.utils.DialogUtils$2", "android.view.View", "v", "", "void"), 49);
    }

    static {
        initStaticPart();
    }

    public DialogUtils$DismissDialogListenerTwo(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Click body, run by every path through guardClick that accepts the click.
     */
    public static final void dismissDialog(DialogUtils$DismissDialogListenerTwo listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Runs the click body only if the clicked view was not clicked again too soon.
    public static final void guardClick(DialogUtils$DismissDialogListenerTwo listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When this returns false, the whole check is skipped and control falls to the direct
        // dismissDialog call at the end.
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
                Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
                // A missing stamp means this view has no accepted click yet; storing the current
                // time before dismissing makes the second click the first one checked.
                if (lastClickTime == null) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                // Example: the first click stores 1200. A second click hands 1200 to
                // isValidClickOf, and only if it accepts is the stamp moved to the current time
                // and the dialog dismissed.
                if (SingleClickAspect.isValidClickOf(singleClickAspect, lastClickTime)) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                return;
            }
            catch (Throwable throwable) {
                // Printing the error and proceeding keeps a failing check from blocking the
                // button.
                throwable.printStackTrace();
                dismissDialog(listener, view, proceedingJoinPoint);
            }
            return;
        }
        dismissDialog(listener, view, proceedingJoinPoint);
    }

    @Override
    public void onClick(View view) {
        // Wrapping the view in a join point lets the aspect read it back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        guardClick(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }
}
