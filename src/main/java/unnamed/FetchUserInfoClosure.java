/*
 * Lets AspectJ advice resume the intercepted fetchUserInfo by calling fetchUserInfoBody with the
 * receiver, the int argument and the join point held in state.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.me.MeViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MeViewModel.fetchUserInfo: proceeding runs fetchUserInfoBody with the state
 * the woven call site packed (receiver, arguments, join point).
 */
public class FetchUserInfoClosure extends AroundClosure {
    public FetchUserInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the int argument boxed, and Conversions.intValue unwraps it. The slot
        // order must match the call site's packing.
        MeViewModel.fetchUserInfoBody((MeViewModel) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
