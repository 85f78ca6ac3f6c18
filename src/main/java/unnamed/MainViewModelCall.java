/*
 * An AspectJ around-closure whose run calls MainViewModel.fetchUnreadMessages with the view model
 * stored in state[0] and the join point in state[1]. It ignores run's own arguments and returns
 * null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.vallavan.hktk.videochat.mvvm.main.MainViewModel;

public class MainViewModelCall extends AroundClosure {

    public MainViewModelCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainViewModel.fetchUnreadMessages((MainViewModel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
