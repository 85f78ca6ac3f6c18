/*
 * Click handler for the pay button of the dialog built by PrimeDialog. It starts the imported
 * prime activity with the PRIME_TYPE extra set to IS, then dismisses the shared dialog.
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

public final class PrimeExtraClickListener extends Lambda implements Function1 {
   public final Activity $activity;
   public final ValueHolder<Dialog> $dialogHolder;

   public PrimeExtraClickListener(Activity activity, ValueHolder<Dialog> dialogHolder) {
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
      Intent intent = new Intent(this.$activity, TimoPrimeActivity.class);
      // This extra is the only difference from the more-privilege handler's intent, which carries
      // no extras.
      intent.putExtra(IntentKeys.PRIME_TYPE, "IS");
      this.$activity.startActivity(intent);
      ((Dialog)this.$dialogHolder.value).dismiss();
   }
}
