/*
 * Lets AspectJ advice resume the intercepted fetchUnget by calling fetchUngetBody with the
 * receiver and the join point held in state.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.me.MeViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MeViewModel.fetchUnget: proceeding runs fetchUngetBody with the state the
 * woven call site packed (receiver, arguments, join point).
 */
public class FetchUngetClosure extends AroundClosure {
    public FetchUngetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only two slots are read: the receiver at 0 and the join point at 1.
        MeViewModel.fetchUngetBody((MeViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
