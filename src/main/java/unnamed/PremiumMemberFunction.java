/*
 * AspectJ around-closure: run calls PremiumMemberActivity.Companion.startAroundBody with the
 * companion, Context and JoinPoint stored in the closure state at indices 0, 1 and 2. It ignores
 * its own argument array and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.Context;

import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberActivity;

public class PremiumMemberFunction extends AroundClosure {
    public PremiumMemberFunction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        Object[] args = super.state;
        {
            PremiumMemberActivity.Companion.startAroundBody(
                    ((PremiumMemberActivity.Companion) args[0]),
                    ((Context) args[1]),
                    ((JoinPoint) args[2])
            );
            return null;
        }
    }
}
