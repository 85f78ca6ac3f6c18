/*
 * Runs when the money statement request is subscribed to. If the fetch is a reload, it posts a
 * loading state to the view model's statement LiveData before any result arrives; otherwise it
 * does nothing. invoke adapts it to Function1 and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.disposables.Disposable;

public final class MoneyDetailOnSubscribe extends Lambda implements Function1 {
   public final boolean reload;
   public final StatementViewModel this$0;

   public MoneyDetailOnSubscribe(boolean reload, StatementViewModel viewModel) {
      super(1);
      this.reload = reload;
      this.this$0 = viewModel;
   }

   public final void reloadIfRequested(Disposable disposable) {
      if (this.reload) {
         StatementViewModel viewModel = this.this$0;
         StatementViewModel.postLoadingState(viewModel, viewModel.getStatementLiveData());
      }

   }

   @Override
   public Object invoke(Object disposable) {
      this.reloadIfRequested((Disposable)disposable);
      return Unit.INSTANCE;
   }
}
