/*
 * Lets AspectJ advice resume the intercepted startActivity call. run ignores its own args array
 * and takes every value from the captured state.
 */
package unnamed;

import android.content.Context;

import com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of HostCoinsReportActivity.Companion.startActivity: proceeding runs
 * startActivity$aroundBody0 with the state the woven call site packed (receiver, arguments, join
 * point).
 */
public class CompanionOpenTask extends AroundClosure {
    public CompanionOpenTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] holds the int argument boxed, and Conversions.intValue unwraps it. The slot
        // order must match the order the call site packed, or the casts fail.
        HostCoinsReportActivity.Companion.startActivity$aroundBody0(
                (HostCoinsReportActivity.Companion) state[0], (Context) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
