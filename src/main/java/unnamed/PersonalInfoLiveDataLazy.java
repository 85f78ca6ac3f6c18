package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

/**
 * Factory for the lazy personal-info LiveData. Each call creates a new, empty instance.
 */
public final class PersonalInfoLiveDataLazy
      extends LambdaBase<MutableLiveData<Resource<PersonalInfoResponse>>>
      implements ZeroArgFunction<MutableLiveData<Resource<PersonalInfoResponse>>> {
   public static final PersonalInfoLiveDataLazy INSTANCE = new PersonalInfoLiveDataLazy();

   public PersonalInfoLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource<PersonalInfoResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
