/*
 * Lets the around advice on TodayViewModel.report resume the original method; run ignores its args
 * and returns null, because the wrapped body returns nothing.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.today.TodayViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of TodayViewModel.report: proceeding runs report_aroundBody0 with the state the
 * woven call site packed (receiver, arguments, join point).
 */
public class ReportClosure extends AroundClosure {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots must hold the receiver, a String and the join point in that order, or
        // the casts throw ClassCastException.
        TodayViewModel.report_aroundBody0((TodayViewModel) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
