package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ListBannerResponse;

/**
 * Supplies the banner LiveData for the lazy property. It holds no value until a request posts one.
 */
public final class BannerLiveDataFactory extends Lambda<MutableLiveData<ResultState<ListBannerResponse>>> implements Function0<MutableLiveData<ResultState<ListBannerResponse>>> {
   public static final BannerLiveDataFactory INSTANCE = new BannerLiveDataFactory();

   @Override
   public final MutableLiveData<ResultState<ListBannerResponse>> invoke() {
      return new MutableLiveData();
   }

   public BannerLiveDataFactory() {
      super(0);
   }
}
