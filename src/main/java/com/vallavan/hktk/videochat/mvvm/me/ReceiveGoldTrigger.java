/*
 * Subscribe hook for fetchMyVipBody: when the getMyVip request is subscribed, it posts the loading
 * state into the view model's receiveGoldLiveData; the Disposable argument is only cast.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReceiveGoldTrigger extends Lambda implements Function1 {
   public ReceiveGoldTrigger(MeViewModel model) {
      super(1);
      this.model = model;
   }

   @Override
   public Object invoke(Object o) {
      this.handleReceiveGoldTrigger((Disposable) o);
      return Unit.INSTANCE;
   }

   public final void handleReceiveGoldTrigger(Disposable disposable) {
      MeViewModel viewModel = this.model;
      MeViewModel.postLiveData(viewModel, viewModel.getReceiveGoldLiveData());
   }

   public final MeViewModel model;
}
