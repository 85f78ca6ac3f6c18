/*
 * Supplies a new, empty MutableLiveData for private-banner response resources from one shared
 * factory instance, so a Kotlin lazy property can build the holder only when it is first read.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.aspectj.runtime.reflect.Factory;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.PrivateBannerResponse;

public final class PrivateBannerLiveDataLazy
      extends Lambda<MutableLiveData<Resource2<PrivateBannerResponse>>>
      implements Function0<MutableLiveData<Resource2<PrivateBannerResponse>>> {
   public static final PrivateBannerLiveDataLazy INSTANCE = new PrivateBannerLiveDataLazy();

   public PrivateBannerLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<PrivateBannerResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
