/*
 * AspectJ around-closure that, when run, calls UserHomePageViewModel.followBody. It passes the
 * view model, user id and join point held at state slots 0, 1 and 2, then returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.vallavan.hktk.videochat.mvvm.home.UserHomePageViewModel;

public class UserHomeInvokeAction extends AroundClosure {
   public UserHomeInvokeAction(Object[] args) {
      super(args);
   }

   // Arguments are taken from the stored state, not from the passed array.
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      UserHomePageViewModel viewModel = (UserHomePageViewModel) state[0];
      String userId = (String) state[1];
      JoinPoint joinPoint = (JoinPoint) state[2];
      UserHomePageViewModel.followBody(viewModel, userId, joinPoint);
      return null;
   }
}
