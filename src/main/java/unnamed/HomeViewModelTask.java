package unnamed;

import com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeViewModelTask extends AroundClosure {

    public HomeViewModelTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses this.state, not run's parameter. A wrong type in slots 0–2 throws
        // ClassCastException.
        Object[] args2 = this.state;
        UserHomePageViewModel.unFollowBody((UserHomePageViewModel) args2[0], (String) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
