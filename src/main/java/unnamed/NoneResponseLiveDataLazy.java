/*
 * Supplies a new, empty MutableLiveData for empty-body response resources from one shared factory
 * instance, so a Kotlin lazy property can build the holder only when it is first read.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.aspectj.runtime.reflect.Factory;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class NoneResponseLiveDataLazy
      extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
      implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
   public static final NoneResponseLiveDataLazy INSTANCE = new NoneResponseLiveDataLazy();

   public NoneResponseLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<NoneResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
