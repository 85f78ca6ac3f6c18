/*
 * Supplies a new, empty MutableLiveData for header-bean resources from one shared factory
 * instance, so a Kotlin lazy property can build the holder on first access instead of at
 * construction.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.aspectj.runtime.reflect.Factory;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;

public final class InfoEditLiveDataLazy
      extends Lambda<MutableLiveData<Resource2<InfoEditHeaderBean>>>
      implements Function0<MutableLiveData<Resource2<InfoEditHeaderBean>>> {
   public static final InfoEditLiveDataLazy INSTANCE = new InfoEditLiveDataLazy();

   public InfoEditLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<InfoEditHeaderBean>> invoke() {
      return new MutableLiveData<>();
   }
}
