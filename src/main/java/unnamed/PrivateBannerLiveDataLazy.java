package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.PrivateBannerResponse;

/**
 * Factory for the lazy private-banner LiveData. Each call creates a new, empty instance.
 */
public final class PrivateBannerLiveDataLazy
      extends LambdaBase<MutableLiveData<Resource<PrivateBannerResponse>>>
      implements ZeroArgFunction<MutableLiveData<Resource<PrivateBannerResponse>>> {
   public static final PrivateBannerLiveDataLazy INSTANCE = new PrivateBannerLiveDataLazy();

   public PrivateBannerLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource<PrivateBannerResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
