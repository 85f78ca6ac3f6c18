package com.vallavan.hktk.videochat.mvvm.me;

import unnamed.Disposable;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Subscribe callback for fetchUserInfoBody. It posts loading to personalInfoLiveData before the
 * request answers. The Disposable is not used.
 */
public final class PersonalInfoHandler extends LambdaBase implements Function1 {
   public PersonalInfoHandler(MeViewModel model) {
      super(1);
      this.model = model;
   }

   @Override
   public Object invoke(Object o) {
      this.handlePersonalInfoTrigger((Disposable) o);
      return Unit.INSTANCE;
   }

   public final void handlePersonalInfoTrigger(Disposable disposable) {
      MeViewModel viewModel = this.model;
      MeViewModel.postLiveData(viewModel, viewModel.getPersonalInfoLiveData());
   }

   public final MeViewModel model;
}
