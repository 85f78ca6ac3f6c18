package unnamed;

import com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserHomePageTask extends AroundClosure {
    public UserHomePageTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the constructor arguments in order view model, string, join point; the run
        // parameter is ignored.
        UserHomePageViewModel.reportBody((UserHomePageViewModel) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
