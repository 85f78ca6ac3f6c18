/*
 * A stateless singleton with no arguments that creates a new, empty MutableLiveData on each
 * invoke. HomeViewModel's Lazy calls it once, so the config holder is built only when first
 * requested.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListConfigResponse;

public final class UserConfigLiveDataFactory extends Lambda<MutableLiveData<Resource2<UserListConfigResponse>>> implements Function0<MutableLiveData<Resource2<UserListConfigResponse>>> {
   public static final UserConfigLiveDataFactory INSTANCE = new UserConfigLiveDataFactory();

   @Override
   public final MutableLiveData<Resource2<UserListConfigResponse>> invoke() {
      return new MutableLiveData();
   }

   public UserConfigLiveDataFactory() {
      // Zero is the arity, matching Function0's invoke, which takes no arguments.
      super(0);
   }
}
