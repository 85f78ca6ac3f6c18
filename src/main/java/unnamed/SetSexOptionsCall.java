/*
 * Resumes MatchViewModel.setSexOptions for its around advice by calling subscribeSetSexOptions
 * with the stored state; run ignores its args and returns null.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.match.MatchViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of MatchViewModel.setSexOptions: proceeding runs subscribeSetSexOptions with the
 * state the woven call site packed (receiver, arguments, join point).
 */
public class SetSexOptionsCall extends AroundClosure {
    public SetSexOptionsCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MatchViewModel.subscribeSetSexOptions((MatchViewModel) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
