/*
 * Lets an around advice on RankingChildFragment.onClick carry on into the method's body. The
 * caller packs the receiver, the View and the JoinPoint into state, and run unpacks them.
 */
package unnamed;

import android.view.View;

import com.vallavan.hktk.videochat.mvvm.rank.RankingChildFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of RankingChildFragment.onClick: proceeding runs onRankingFirstClick with the
 * state the woven call site packed (receiver, arguments, join point).
 */
public class AspectArgs extends AroundClosure {
    public AspectArgs(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored; the body always runs with the values packed into
        // state, and null is returned because the body returns nothing.
        RankingChildFragment.onRankingFirstClick((RankingChildFragment) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
