/*
 * Click handler for the close icon of the dialog built by PrimeDialog; it only dismisses the
 * dialog in the shared holder, which it reads at click time.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener extends Lambda implements Function1 {
   public final ValueHolder<Dialog> $dialogHolder;

   public DismissClickListener(ValueHolder<Dialog> dialogHolder) {
      super(1);
      this.$dialogHolder = dialogHolder;
   }

   @Override
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      // A null view throws here, before the dismiss.
      Intrinsics.checkNotNullParameter(it, "it");
      ((Dialog)this.$dialogHolder.value).dismiss();
   }
}
