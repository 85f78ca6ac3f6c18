/*
 * Loads paged dollar or money statement lists from ApiRepository and publishes loading, success
 * and error states to one lazily created LiveData. Each fetch first picks a page from pageNumber.
 * Its on-subscribe callback sets a loading state, but only on reload. The refresh transformer is
 * then applied. Results go to postSuccess and errors to ResponseErrorObserver, and the
 * subscription is registered with addDisposable. Both fetch kinds share pageNumber and the same
 * LiveData.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.StatementResponse;

public final class StatementViewModel extends BaseViewModel {
   /**
    * Last page requested; both fetch methods share it, so alternating them continues from the
    * other's page.
    */
   public int pageNumber;
   public final Lazy statementLiveData$delegate = LazyKt.lazy(StatementLiveDataFactory.INSTANCE);

   public final MutableLiveData<Resource2<ListResponse<StatementResponse>>> getStatementLiveData() {
      return (MutableLiveData)this.statementLiveData$delegate.getValue();
   }

   /**
    * When bit 0 of mask is set, the caller left out reload, so it falls back to false.
    */
   public static void fetchMoneyDetails$default(StatementViewModel viewModel, boolean reload, int mask, Object marker) {
      if ((mask & 1) != 0) {
         reload = false;
      }

      viewModel.fetchMoneyDetails(reload);
   }

   public final void fetchDollarDetails(boolean reload) {
      int page;
      // A reload restarts at page 1; otherwise the next page is asked for, e.g. pageNumber 3 gives
      // page 4.
      if (reload) {
         page = 1;
      } else {
         page = this.pageNumber + 1;
      }

      // pageNumber is updated before the request, so it moves forward even if the request later
      // fails.
      this.pageNumber = page;
      Observable observable = ApiRepository.INSTANCE.getDollarStatements(page);
      Function1 onSubscribe = new DollarDetailOnSubscribe(reload, this);
      // Loading is posted at subscription, before any response; results and errors both land in
      // the statement LiveData.
      Disposable disposable = observable.doOnSubscribe(subscription -> onDollarSubscribe(onSubscribe, subscription))
            .compose(Transformers.INSTANCE.refresh(reload))
            .subscribe(response -> onDollarDetails(this, (ListResponse) response), new ResponseErrorObserver(this.getStatementLiveData()));
      Intrinsics.checkNotNullExpressionValue(disposable, "fun getDollarDetailList(\u2026        )\n        )\n    }");
      this.addDisposable(disposable);
   }

   public final void fetchMoneyDetails(boolean reload) {
      int page;
      if (reload) {
         page = 1;
      } else {
         page = this.pageNumber + 1;
      }

      this.pageNumber = page;
      Observable observable = ApiRepository.INSTANCE.getStatements(page);
      Function1 onSubscribe = new MoneyDetailOnSubscribe(reload, this);
      // Same flow as the dollar fetch, but it reads the money statements endpoint.
      Disposable disposable = observable.doOnSubscribe(subscription -> onMoneySubscribe(onSubscribe, subscription))
            .compose(Transformers.INSTANCE.refresh(reload))
            .subscribe(response -> onMoneyDetails(this, (ListResponse) response), new ResponseErrorObserver(this.getStatementLiveData()));
      Intrinsics.checkNotNullExpressionValue(disposable, "fun getMoneyDetailList(i\u2026        )\n        )\n    }");
      this.addDisposable(disposable);
   }

   /**
    * Passes the Disposable from doOnSubscribe on to the wrapped callback.
    */
   public static final void onDollarSubscribe(Function1 $tmp0, Object subscription) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(subscription);
   }

   // Gives the subscribe callbacks access to the inherited loading update.
   public static final void postLoadingState(StatementViewModel viewModel, MutableLiveData data) {
      viewModel.postLoading(data);
   }

   /**
    * Posts the page response to the statement LiveData as success; the intrinsic check throws if
    * the response is null.
    */
   public static final void onMoneyDetails(StatementViewModel this$0, ListResponse response) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      MutableLiveData data = this$0.getStatementLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "t");
      this$0.postSuccess(data, response);
   }

   public static final void onDollarDetails(StatementViewModel this$0, ListResponse response) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      MutableLiveData data = this$0.getStatementLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "t");
      this$0.postSuccess(data, response);
   }

   public static final void onMoneySubscribe(Function1 $tmp0, Object subscription) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(subscription);
   }
}
