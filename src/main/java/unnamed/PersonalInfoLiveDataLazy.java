/*
 * Supplies a new, empty MutableLiveData for personal-info response resources from one shared
 * factory instance, so a Kotlin lazy property can build the holder only when it is first read.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.aspectj.runtime.reflect.Factory;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

public final class PersonalInfoLiveDataLazy
      extends Lambda<MutableLiveData<Resource2<PersonalInfoResponse>>>
      implements Function0<MutableLiveData<Resource2<PersonalInfoResponse>>> {
   public static final PersonalInfoLiveDataLazy INSTANCE = new PersonalInfoLiveDataLazy();

   public PersonalInfoLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<PersonalInfoResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
