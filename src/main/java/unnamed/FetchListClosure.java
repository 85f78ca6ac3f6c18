/*
 * Lets AspectJ advice resume the intercepted fetchList by calling loadPage with the receiver, the
 * boolean argument and the join point held in state. run's own args are ignored.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareMessageViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of CustomerCareMessageViewModel.fetchList: proceeding runs loadPage with the
 * state the woven call site packed (receiver, arguments, join point).
 */
public class FetchListClosure extends AroundClosure {
    public FetchListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes state[1]. The slot indices must match the order the
        // call site packed.
        CustomerCareMessageViewModel.loadPage((CustomerCareMessageViewModel) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
