/*
 * Click handler for the agreement label in the dialog built by PrimeDialog. It opens
 * WebViewActivity with a localized title and a fixed page address as extras, then dismisses the
 * dialog read from the shared holder.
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

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;

public final class AgreementClickListener extends Lambda implements Function1 {
   public final Activity $activity;
   public final ValueHolder<Dialog> $dialogHolder;

   public AgreementClickListener(Activity activity, ValueHolder<Dialog> dialogHolder) {
      // An arity of 1 tells the Kotlin Lambda base that this function takes one argument.
      super(1);
      this.$activity = activity;
      this.$dialogHolder = dialogHolder;
   }

   /**
    * The generic Function1 entry point casts its argument to View, so a non-View argument fails
    * with ClassCastException; it returns Unit because the listener yields no value.
    */
   @Override
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The activity serves as both the Intent's context and its starter, so the web page opens on
      // top of it before the dialog is dismissed.
      Intent intent = new Intent(this.$activity, WebViewActivity.class);
      intent.putExtra("title", this.$activity.getString(R.string.timo_prime_service_agreement));
      String urlKey = "url";
      intent.putExtra(urlKey, "https://www.vendor.example/prime-service.html");
      this.$activity.startActivity(intent);
      ((Dialog)this.$dialogHolder.value).dismiss();
   }
}
