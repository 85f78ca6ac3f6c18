package com.vallavan.hktk.videochat.mvvm.me;

import unnamed.Disposable;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Subscribe callback for fetchMyVipBody. It posts loading to receiveGoldLiveData. The Disposable
 * is cast but otherwise unused.
 */
public final class ReceiveGoldTrigger extends LambdaBase implements Function1 {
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
