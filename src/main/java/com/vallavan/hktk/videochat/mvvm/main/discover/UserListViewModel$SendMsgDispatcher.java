/*
 * Serves as the doOnSubscribe callback of the text-message send in UserListViewModel, posting a
 * loading state to the send-result holder each time a send is subscribed; unlike the list refresh
 * callback it has no condition.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UserListViewModel$SendMsgDispatcher extends Lambda implements Function1 {
   public final UserListViewModel model;

   public UserListViewModel$SendMsgDispatcher(UserListViewModel model) {
      super(1);
      this.model = model;
   }

   public final void pushSendMsgData(Disposable disposable) {
      UserListViewModel.access$postLoading(this.model, this.model.getSendMsgLiveData());
   }

   @Override
   public Object invoke(Object disposable) {
      this.pushSendMsgData((Disposable)disposable);
      return Unit.INSTANCE;
   }
}
