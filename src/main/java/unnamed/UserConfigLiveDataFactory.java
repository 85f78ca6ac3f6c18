package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UserListConfigResponse;

/**
 * Supplies the user list config LiveData for the lazy property. It starts empty until a request
 * posts state.
 */
public final class UserConfigLiveDataFactory extends LambdaBase<MutableLiveData<ResultState<UserListConfigResponse>>> implements Supplier<MutableLiveData<ResultState<UserListConfigResponse>>> {
   public static final UserConfigLiveDataFactory INSTANCE = new UserConfigLiveDataFactory();

   @Override
   public final MutableLiveData<ResultState<UserListConfigResponse>> invoke() {
      return new MutableLiveData();
   }

   public UserConfigLiveDataFactory() {
      super(0);
   }
}
