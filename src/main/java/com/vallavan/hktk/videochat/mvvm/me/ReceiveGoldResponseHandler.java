/*
 * Success callback for fetchMyVipBody: it takes the ReceiveGoldResponse that getMyVip emits and
 * posts it through MeViewModel.postResult into receiveGoldLiveData. The cast in invoke throws
 * ClassCastException for any other type, and a null response fails the not-null check before
 * anything is posted.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.Unit;

public final class ReceiveGoldResponseHandler extends Lambda implements Function1 {
   public ReceiveGoldResponseHandler(MeViewModel model) {
      super(1);
      this.model = model;
   }

   @Override
   public Object invoke(Object o) {
      this.handleReceiveGold((ReceiveGoldResponse) o);
      return Unit.INSTANCE;
   }

   public final void handleReceiveGold(ReceiveGoldResponse response) {
      MeViewModel viewModel = this.model;
      MutableLiveData<Resource2<ReceiveGoldResponse>> liveData = viewModel.getReceiveGoldLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "it");
      MeViewModel.postResult(viewModel, liveData, response);
   }

   public final MeViewModel model;
}
