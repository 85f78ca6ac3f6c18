package unnamed;

import org.aspectj.lang.JoinPoint;

import com.vallavan.hktk.videochat.mvvm.me.MeFragment;

public class MeFragmentCommand extends ArgsFunction {
  public MeFragmentCommand(Object[] values) {
    super(values);
  }

  /**
   * args are ignored; values must hold a MeFragment then a JoinPoint, in that order.
   */
  @Override
  public Object invoke(Object[] args) {
    MeFragment.setAppInstance((MeFragment) values[0], (JoinPoint) values[1]);
    return null;
  }
}
