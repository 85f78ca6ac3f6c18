/*
 * Zero-argument function that creates a new, empty MutableLiveData for statement list results. Its
 * single INSTANCE is passed to a lazy delegate, so the LiveData is built only on first access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.StatementResponse;

public final class StatementLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<StatementResponse>>>> implements Function0<MutableLiveData<Resource2<ListResponse<StatementResponse>>>> {
   public static final StatementLiveDataFactory INSTANCE = new StatementLiveDataFactory();

   public StatementLiveDataFactory() {
      super(0);
   }

   @Override
   public final MutableLiveData<Resource2<ListResponse<StatementResponse>>> invoke() {
      return new MutableLiveData<>();
   }
}
