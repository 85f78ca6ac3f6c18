/*
 * Kotlin zero-argument lambda that builds an empty MutableLiveData each time it is invoked. The
 * shared INSTANCE is what the lazy property calls once to create its LiveData.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ListBannerResponse;

/**
 * Supplies HomeViewModel's banner LiveData (ListBannerResponse) for its lazy property. It holds no
 * value until a request posts one. PhotoViewModel's banner uses BannerLiveDataFactory instead.
 */
public final class HomeBannerLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListBannerResponse>>> implements Function0<MutableLiveData<Resource2<ListBannerResponse>>> {
   public static final HomeBannerLiveDataFactory INSTANCE = new HomeBannerLiveDataFactory();

   @Override
   public final MutableLiveData<Resource2<ListBannerResponse>> invoke() {
      return new MutableLiveData();
   }

   public HomeBannerLiveDataFactory() {
      // Arity 0 for kotlin Lambda, matching Function0.
      super(0);
   }
}
