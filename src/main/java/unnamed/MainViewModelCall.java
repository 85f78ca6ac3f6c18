package unnamed;

import org.aspectj.lang.JoinPoint;

import com.vallavan.hktk.videochat.mvvm.main.MainViewModel;

public class MainViewModelCall extends ArgsFunction {

    public MainViewModelCall(Object[] args) {
        super(args);
    }

    /**
     * Reads the args given to the constructor, not the parameter, and always returns null.
     */
    @Override
    public Object invokeFunction(Object[] args) {
        MainViewModel.fetchUnreadMessages((MainViewModel) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
