package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.vallavan.hktk.videochat.mvvm.me.MeFragment;

public class MeFragmentCommand extends AroundClosure {
  public MeFragmentCommand(Object[] values) {
    super(values);
  }

  /**
   * args are ignored; state must hold a MeFragment then a JoinPoint, in that order.
   */
  @Override
  public Object run(Object[] args) {
    MeFragment.setAppInstance((MeFragment) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
