/*
 * Click listener that dismisses a dialog, letting a click through only when the repeat-click check
 * in SingleClickAspect allows it. onClick wraps the view in a join point built from the static
 * part prepared at class load and passes it to guardClick. guardClick runs dismissDialog directly
 * when the aspect is disabled, when no clickable view is found in the arguments, on the view's
 * first click, or when the stored click time passes isValidClickOf.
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

public class DialogUtils$DismissDialogListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final Dialog dialog;

    public static void initStaticPart() {
        Factory joinPointFactory = new Factory("DialogUtils.java", DialogUtils$DismissDialogListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.utils.DialogUtils$4", "android.view.View", "v", "", "void"), 94);
    }

    static {
        // This must run before any onClick, since makeJP reads onClickStaticPart.
        initStaticPart();
    }

    public DialogUtils$DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static final void dismissDialog(DialogUtils$DismissDialogListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Runs the click body only if the clicked view was not clicked again too soon.
    public static final void guardClick(DialogUtils$DismissDialogListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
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
                // Searches the join point arguments, which here hold only the clicked view, for
                // the view that carries the time tag.
                View clickedView = SingleClickAspect.findClickableViewOf(singleClickAspect, proceedingJoinPoint.getArgs());
                if (clickedView == null) {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
                // First click on this view: record the time and let it through, so limiting only
                // starts from the second click.
                if (lastClickTime == null) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                if (SingleClickAspect.isValidClickOf(singleClickAspect, lastClickTime)) {
                    clickedView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                // The click was turned down by isValidClickOf, so nothing runs and the dialog
                // stays open.
                return;
            }
            catch (Throwable throwable) {
                throwable.printStackTrace();
                dismissDialog(listener, view, proceedingJoinPoint);
            }
            return;
        }
        // With the aspect disabled, every click dismisses the dialog, and no tag is read or
        // written.
        dismissDialog(listener, view, proceedingJoinPoint);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        guardClick(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }
}
