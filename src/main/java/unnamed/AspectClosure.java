/*
 * Lets an around advice on CustomerCareViewModel.getChatHistoryList carry on into its body. The
 * receiver, a boolean argument and the JoinPoint are packed into state and unpacked in run.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of CustomerCareViewModel.getChatHistoryList: proceeding runs
 * getChatHistoryListBody with the state the woven call site packed (receiver, arguments, join
 * point).
 */
public class AspectClosure extends AroundClosure {
    public AspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the boolean argument boxed as an object, and Conversions.booleanValue
        // unboxes it; the args of run are ignored and null is returned.
        CustomerCareViewModel.getChatHistoryListBody((CustomerCareViewModel) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
