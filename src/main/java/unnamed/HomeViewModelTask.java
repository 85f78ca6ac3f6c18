package unnamed;

import com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel;

public class HomeViewModelTask extends ArgsFunction {

    public HomeViewModelTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Uses this.args, not invoke's parameter. A wrong type in slots 0–2 throws
        // ClassCastException.
        Object[] args2 = this.args;
        UserHomePageViewModel.followUser((UserHomePageViewModel) args2[0], (String) args2[1], (InterceptedCall) args2[2]);
        return null;
    }
}
