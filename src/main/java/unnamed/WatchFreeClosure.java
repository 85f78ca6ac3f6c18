/*
 * Replays the intercepted call when the advice proceeds: run ignores its args and passes state[0]
 * as the PhotoActivity and state[1] as the JoinPoint to handleWatchFreeClick, so the packing order
 * must match.
 */
package unnamed;

import com.vallavan.hktk.videochat.mvvm.photo.PhotoActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of PhotoActivity.watchFree: proceeding runs handleWatchFreeClick with the state
 * the woven call site packed (receiver, arguments, join point).
 */
public class WatchFreeClosure extends AroundClosure {
    public WatchFreeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoActivity.handleWatchFreeClick((PhotoActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
