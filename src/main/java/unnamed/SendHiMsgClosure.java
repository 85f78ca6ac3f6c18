/*
 * Resumes the original sendHiMsg body for its around advice; run ignores its args, reads the
 * packed state and returns null, because the wrapped body returns nothing.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.main.discover.UserListViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of UserListViewModel.sendHiMsg: proceeding runs sendTextMsg_aroundBody0 with the
 * state the woven call site packed (receiver, arguments, join point).
 */
public class SendHiMsgClosure extends AroundClosure {
    public SendHiMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold the receiver, two String arguments and the join point, and the strings
        // are passed on in the order they were packed.
        UserListViewModel.sendTextMsg_aroundBody0((UserListViewModel) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
