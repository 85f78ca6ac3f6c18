/*
 * Success callback for fetchUngetBody: it posts the TaskUngetResponse from getTaskUnget into
 * taskUngetLiveData through MeViewModel.postResult. Because fetchUngetBody posts no loading state,
 * this or an error is the only state observers see; a null response fails the not-null check
 * first.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.TaskUngetResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.Unit;

public final class TaskUngetResponseHandler extends Lambda implements Function1 {
   public TaskUngetResponseHandler(MeViewModel model) {
      super(1);
      this.model = model;
   }

   @Override
   public Object invoke(Object o) {
      this.handleTaskUnget((TaskUngetResponse) o);
      return Unit.INSTANCE;
   }

   public final void handleTaskUnget(TaskUngetResponse response) {
      MeViewModel viewModel = this.model;
      MutableLiveData<Resource2<TaskUngetResponse>> liveData = viewModel.getTaskUngetLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "it");
      MeViewModel.postResult(viewModel, liveData, response);
   }

   public final MeViewModel model;
}
