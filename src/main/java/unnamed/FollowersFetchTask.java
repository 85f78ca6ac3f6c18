/*
 * AspectJ around-closure whose run ignores its arguments and calls FollowersListViewModel.doFollow
 * with the view model, string and join point held at indexes 0, 1 and 2 of its state array.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.vallavan.hktk.videochat.mvvm.followers.FollowersListViewModel;

public class FollowersFetchTask extends AroundClosure {
    public FollowersFetchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FollowersListViewModel.doFollow((FollowersListViewModel) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
