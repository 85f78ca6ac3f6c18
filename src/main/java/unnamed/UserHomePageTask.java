package unnamed;

import com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel;

public class UserHomePageTask extends ArgsFunction {
    public UserHomePageTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Uses the constructor arguments in order view model, string, call context; the invoke
        // parameter is ignored.
        UserHomePageViewModel.reportUser((UserHomePageViewModel) this.args[0], (String) this.args[1], (CallContext) this.args[2]);
        return null;
    }
}
