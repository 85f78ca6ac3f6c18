/*
 * Opens PremiumMemberActivity from a tap using the stored context, and leaves any dialog open.
 * onClick builds an AspectJ join point from a static part created once at class load. It passes
 * that join point to checkSingleClickAndRun, which uses SingleClickAspect and a timestamp in the
 * tapped view's tag to decide whether openPremiumActivity runs.
 */
package com.vallavan.hktk.videochat.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;
import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

class DialogFactory$34 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Used both to build the Intent and to start it, so it must be non-null when a tap arrives.
     */
    public final Context context;

    static {
        initStaticPart();
    }

    public DialogFactory$34(Context context) {
        this.context = context;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$34.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.widgets.dialog.DialogFactory$34", "android.view.View", "v", "", "void"), 1084);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Puts the tapped view in the join point's arguments, which is where the aspect searches
        // for the view to throttle.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        checkSingleClickAndRun(this, view, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the aspect rejects a repeated click on the same view
    public static final void checkSingleClickAndRun(DialogFactory$34 target, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Without the aspect enabled, every tap starts the activity, so quick repeated taps can
        // launch it more than once.
        if (!SingleClickAspect.isEnabledOf(aspect)) {
            openPremiumActivity(target, view, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method that carries SingleClick takes this path and starts the activity
                // without the time check.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    openPremiumActivity(target, view, proceedingJoinPoint);
                    return;
                }
            }
            // If no view turns up among the arguments, the tap cannot be timed and runs.
            View clickableView = SingleClickAspect.findClickableViewOf(aspect, proceedingJoinPoint.getArgs());
            if (clickableView == null) {
                openPremiumActivity(target, view, proceedingJoinPoint);
                return;
            }
            Long lastClickElapsed = (Long) clickableView.getTag(R.string.singleclick_tag_key);
            // Example: a tap at elapsed 2000 ms with no tag stores 2000 and starts the activity. A
            // second tap starts it again only if isValidClickOf accepts 2000, and then stores its
            // own time.
            if (lastClickElapsed == null) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                openPremiumActivity(target, view, proceedingJoinPoint);
            } else if (SingleClickAspect.isValidClickOf(aspect, lastClickElapsed)) {
                clickableView.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                openPremiumActivity(target, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            // A failure while checking still opens the screen. A failure from the launch itself is
            // caught here too and the launch is tried a second time.
            e.printStackTrace();
            openPremiumActivity(target, view, proceedingJoinPoint);
        }
    }

    /**
     * Builds an explicit Intent for PremiumMemberActivity from the stored context and starts it
     * with no extras.
     */
    public static final void openPremiumActivity(DialogFactory$34 target, View view, JoinPoint jp) {
        target.context.startActivity(new Intent(target.context, PremiumMemberActivity.class));
    }
}
