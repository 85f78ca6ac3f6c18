/*
 * Supplies the lazy initializer for the view model's send-result holder: invoke builds a fresh,
 * empty MutableLiveData each time it is called, and UserListViewModel passes the shared INSTANCE
 * to LazyKt.lazy so the holder exists only once first read.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.SendMsgResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class UserListViewModel$SendMsgLiveDataFactory extends Lambda<MutableLiveData<Resource2<SendMsgResponse>>> implements Function0<MutableLiveData<Resource2<SendMsgResponse>>> {
   public static final UserListViewModel$SendMsgLiveDataFactory INSTANCE = new UserListViewModel$SendMsgLiveDataFactory();

   public UserListViewModel$SendMsgLiveDataFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<SendMsgResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
