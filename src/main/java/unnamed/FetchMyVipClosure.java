/*
 * Lets AspectJ advice resume the intercepted fetchMyVip by calling fetchMyVipBody with the
 * receiver, the String argument and the join point held in state.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.me.MeViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MeViewModel.fetchMyVip: proceeding runs fetchMyVipBody with the state the
 * woven call site packed (receiver, arguments, join point).
 */
public class FetchMyVipClosure extends AroundClosure {
    public FetchMyVipClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run's args parameter is unused; every value comes from the captured state array.
        MeViewModel.fetchMyVipBody((MeViewModel) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
