package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;

/**
 * Factory for the lazy LiveData that receives each uploaded banner bean. Each call creates a new
 * instance.
 */
public final class InfoEditLiveDataLazy
      extends LambdaBase<MutableLiveData<Resource<InfoEditHeaderBean>>>
      implements ZeroArgFunction<MutableLiveData<Resource<InfoEditHeaderBean>>> {
   public static final InfoEditLiveDataLazy INSTANCE = new InfoEditLiveDataLazy();

   public InfoEditLiveDataLazy() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource<InfoEditHeaderBean>> invoke() {
      return new MutableLiveData<>();
   }
}
