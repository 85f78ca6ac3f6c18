package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Factory for the lazy LiveData that carries the submit result. Each call creates a new instance.
 */
public final class NoneResponseLiveDataLazy
      extends LambdaBase<MutableLiveData<Resource<NoneResponse>>>
      implements ZeroArgFunction<MutableLiveData<Resource<NoneResponse>>> {
   public static final NoneResponseLiveDataLazy INSTANCE = new NoneResponseLiveDataLazy();

   public NoneResponseLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource<NoneResponse>> invoke() {
      return new MutableLiveData<>();
   }
}
