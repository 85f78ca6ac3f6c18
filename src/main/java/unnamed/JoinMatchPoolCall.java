/*
 * Lets AspectJ advice around MatchViewModel.joinMatchPool proceed into subscribeJoinPool with the
 * state the woven call site packed.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.match.MatchViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MatchViewModel.joinMatchPool: proceeding runs subscribeJoinPool with the state
 * the woven call site packed (receiver, arguments, join point).
 */
public class JoinMatchPoolCall extends AroundClosure {
    public JoinMatchPoolCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes the int argument in state[1]; state[0] is the view model,
        // state[2] the join point, and null is returned.
        MatchViewModel.subscribeJoinPool((MatchViewModel) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
