/*
 * A closure that, when run, opens the host coins report screen by calling the activity's
 * startActivity body with the arguments stored in its state.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import android.content.Context;

import com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity;

public class OpenHostCoinsReportTask extends AroundClosure {
   public OpenHostCoinsReportTask(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State must hold, in order, a Context, a boxed int that Conversions unboxes, and a
      // JoinPoint. run returns null because nothing is produced.
      HostCoinsReportActivity.startActivity$aroundBody0((Context)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
