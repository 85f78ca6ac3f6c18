/*
 * Lets AspectJ advice around MatchViewModel.getMatchHost proceed into subscribeMatchHost, using
 * only the state array the woven call site built.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.match.MatchViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MatchViewModel.getMatchHost: proceeding runs subscribeMatchHost with the state
 * the woven call site packed (receiver, arguments, join point).
 */
public class GetMatchHostCall extends AroundClosure {
    public GetMatchHostCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the MatchViewModel, state[1] the String argument and state[2] the JoinPoint;
        // run's own args are ignored and null is returned.
        MatchViewModel.subscribeMatchHost((MatchViewModel) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
