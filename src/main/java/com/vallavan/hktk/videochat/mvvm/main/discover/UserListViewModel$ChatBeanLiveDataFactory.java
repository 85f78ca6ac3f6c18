/*
 * Supplies the lazy initializer for the view model's chat-user list holder: each call to invoke
 * builds a fresh, empty MutableLiveData, and UserListViewModel passes the shared INSTANCE to
 * LazyKt.lazy so the holder is created only on first access.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;

public final class UserListViewModel$ChatBeanLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> implements Function0<MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>>> {
   public static final UserListViewModel$ChatBeanLiveDataFactory INSTANCE = new UserListViewModel$ChatBeanLiveDataFactory();

   public UserListViewModel$ChatBeanLiveDataFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> invoke() {
      return new MutableLiveData<>();
   }
}
