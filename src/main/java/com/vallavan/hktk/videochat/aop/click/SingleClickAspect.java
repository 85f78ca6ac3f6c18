/*
 * Acts as AspectJ around advice for click handling, keyed on the first View argument of each
 * intercepted call. aroundJoinPoint compares the time stored in that view's tag with
 * SystemClock.elapsedRealtime, proceeds only when the tag is empty or isValidClick passes, and
 * then stores the new time. A single instance is made in the static initializer and returned by
 * aspectOf/getAspect. The static helpers forward to the instance methods.
 */
package com.vallavan.hktk.videochat.aop.click;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;

import unnamed.AppLogger;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import unnamed.SingleClick;

// Drops clicks on a view that follow the previous accepted click within 300 ms.
public class SingleClickAspect {
    /**
     * When false, every intercepted call proceeds at once without any throttling.
     */
    public boolean enabled = true;
    public static SingleClickAspect aspect = null;
    public static Throwable initError = null;

    static {
        // A failure here is kept in initError instead of breaking class loading. getAspect then
        // reports it as the cause of NoAspectBoundException.
        try {
            createAspect();
        } catch (Throwable th) {
            initError = th;
        }
    }

    public static SingleClickAspect getAspect() {
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.vallavan.hktk.videochat.aop.click.SingleClickAspect", initError);
    }

    /**
     * The aspect instance, as woven call sites ask for it. Same as getAspect.
     */
    public static SingleClickAspect aspectOf() {
        return getAspect();
    }

    public static void createAspect() {
        aspect = new SingleClickAspect();
    }

    public void aroundJoinPoint(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        if (!isEnabledOf(this)) {
            proceedingJoinPoint.proceed();
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods annotated with SingleClick are passed straight through and never
                // throttled here.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    // Marks that control has reached the intercepted method before proceed runs,
                    // which the catch block uses to decide whether to rethrow.
                    proceeded = true;
                    proceedingJoinPoint.proceed();
                    return;
                }
            }
            View findClickableViewOf = findClickableViewOf(this, proceedingJoinPoint.getArgs());
            // Calls without a View argument, including null or empty argument arrays, are never
            // throttled.
            if (findClickableViewOf == null) {
                proceeded = true;
                proceedingJoinPoint.proceed();
                return;
            }
            // The time is kept per view as a tag, so one view's window does not block another. A
            // non-Long under this key throws ClassCastException; that is caught before proceeding,
            // so the call still runs.
            Long l = (Long) findClickableViewOf.getTag(R.string.singleclick_tag_key);
            if (l == null) {
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                proceedingJoinPoint.proceed();
            } else if (isValidClickOf(this, l.longValue())) {
                findClickableViewOf.setTag(R.string.singleclick_tag_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                proceedingJoinPoint.proceed();
            }
        } catch (Throwable th) {
            // A throwable from the call itself is rethrown; any other throwable has its stack
            // trace printed and the call proceeds.
            if (proceeded) {
                throw th;
            }
            th.printStackTrace();
            proceedingJoinPoint.proceed();
        }
    }

    /**
     * Scans left to right and returns the first View. It returns null for a null or empty array,
     * or when no argument is a View.
     */
    public final View findClickableView(Object[] objArr) {
        if (objArr != null && objArr.length > 0) {
            for (Object obj : objArr) {
                if (obj instanceof View) {
                    return (View) obj;
                }
            }
            return null;
        }
        return null;
    }

    public final boolean isValidClick(long j) {
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes cannot shorten
        // or stretch the window.
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        AppLogger.debug("AOP", "diff=" + elapsedRealtime);
        // A gap of exactly 300 ms counts as a valid click.
        return elapsedRealtime >= 300;
    }

    public static View findClickableViewOf(SingleClickAspect singleClickAspect, Object[] objArr) {
        return singleClickAspect.findClickableView(objArr);
    }

    public static boolean isEnabledOf(SingleClickAspect singleClickAspect) {
        return singleClickAspect.enabled;
    }

    public static boolean isValidClickOf(SingleClickAspect singleClickAspect, long j) {
        return singleClickAspect.isValidClick(j);
    }

    // The names below are used by other woven call sites for the same three checks.

    public static boolean isEnabled(SingleClickAspect singleClickAspect) {
        return isEnabledOf(singleClickAspect);
    }

    public static View findClickableView(SingleClickAspect singleClickAspect, Object[] objArr) {
        return findClickableViewOf(singleClickAspect, objArr);
    }

    public static View findClickedView(SingleClickAspect singleClickAspect, Object[] objArr) {
        return findClickableViewOf(singleClickAspect, objArr);
    }

    public static boolean isValidClick(SingleClickAspect singleClickAspect, long j) {
        return isValidClickOf(singleClickAspect, j);
    }

    public static boolean isIntervalElapsed(SingleClickAspect singleClickAspect, long j) {
        return isValidClickOf(singleClickAspect, j);
    }
}
