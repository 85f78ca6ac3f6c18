/*
 * Lets an AspectJ around advice on fetchFollowedList proceed into the method's real body: the
 * woven call site packs the receiver, the boolean argument and the join point into state, and run
 * unpacks them in that same order.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.main.followings.FollowedListViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of FollowedListViewModel.fetchFollowedList: proceeding runs
 * fetchFollowedList_aroundBody0 with the state the woven call site packed (receiver, arguments,
 * join point).
 */
public class JoinPointClosure extends AroundClosure {
    public JoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the boolean argument boxed, so Conversions.booleanValue unboxes it; run
        // ignores its own args and always returns null.
        FollowedListViewModel.fetchFollowedList_aroundBody0((FollowedListViewModel) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
