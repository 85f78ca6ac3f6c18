/*
 * Subscribe hook for fetchUserInfoBody: when the personal-info request is subscribed, it posts the
 * loading state into the view model's personalInfoLiveData; the Disposable is cast but otherwise
 * unused.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PersonalInfoHandler extends Lambda implements Function1 {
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
