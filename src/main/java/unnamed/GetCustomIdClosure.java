/*
 * Lets AspectJ advice around MeViewModel.getCustomId proceed into the real body, using only the
 * state array that the woven call site filled.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.me.MeViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MeViewModel.getCustomId: proceeding runs getCustomIdBody with the state the
 * woven call site packed (receiver, arguments, join point).
 */
public class GetCustomIdClosure extends AroundClosure {
    public GetCustomIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects state[0] to be the MeViewModel and state[1] its JoinPoint; the args passed to
        // run are ignored and the result is always null.
        MeViewModel.getCustomIdBody((MeViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
