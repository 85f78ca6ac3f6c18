/*
 * Serves as the doOnSubscribe callback of the followed-user list request in UserListViewModel:
 * when that request is subscribed it posts a loading state to the chat-user list holder, but only
 * if $isRefresh is true.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UserListViewModel$ListRefreshAction extends Lambda implements Function1 {
   public final boolean $isRefresh;
   public final UserListViewModel model;

   public UserListViewModel$ListRefreshAction(boolean isRefresh, UserListViewModel model) {
      super(1);
      this.$isRefresh = isRefresh;
      this.model = model;
   }

   public final void refreshIfNeeded(Disposable disposable) {
      if (this.$isRefresh) {
         UserListViewModel.access$postLoading(this.model, this.model.getChatBeanLiveData());
      }

   }

   /**
    * Generic Function1 entry point; the cast throws on any argument that is not a Disposable.
    */
   @Override
   public Object invoke(Object disposable) {
      this.refreshIfNeeded((Disposable)disposable);
      return Unit.INSTANCE;
   }
}
