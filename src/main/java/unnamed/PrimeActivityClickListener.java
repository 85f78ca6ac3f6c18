/*
 * Click handler for the more-privilege label in the dialog built by PrimeDialog. It logs a fixed
 * analytics event, starts the imported prime activity without extras, and then dismisses the
 * shared dialog.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.vallavan.hktk.videochat.mvvm.me.prime.TimoPrimeActivity;

public final class PrimeActivityClickListener extends Lambda implements Function1 {
   public final Activity $activity;
   public final ValueHolder<Dialog> $dialogHolder;

   public PrimeActivityClickListener(Activity activity, ValueHolder<Dialog> dialogHolder) {
      super(1);
      this.$activity = activity;
      this.$dialogHolder = dialogHolder;
   }

   @Override
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The event is logged before the activity starts, so it is recorded even if starting the
      // activity throws.
      String eventName = "timo_prime_activity";
      Analytics.getInstance().logEvent(eventName);
      Intent intent = new Intent(this.$activity, TimoPrimeActivity.class);
      this.$activity.startActivity(intent);
      ((Dialog)this.$dialogHolder.value).dismiss();
   }
}
