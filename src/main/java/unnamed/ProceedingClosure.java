/*
 * Gives the around advice a way to carry on into the policy language fetch; run ignores its own
 * args in favour of the stored state and returns null, because the wrapped body returns nothing.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.me.policy.PolicyViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of PolicyViewModel.fetchPolicyLanguage: proceeding runs fetchPolicyLanguageBody
 * with the state the woven call site packed (receiver, arguments, join point).
 */
public class ProceedingClosure extends AroundClosure {
    public ProceedingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fixed, with the receiver at 0, the String argument at 1 and the join
        // point at 2; any other packing fails with ClassCastException.
        PolicyViewModel.fetchPolicyLanguageBody((PolicyViewModel) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
