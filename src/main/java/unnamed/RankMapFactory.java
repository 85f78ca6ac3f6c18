/*
 * A stateless singleton with no arguments that builds a new empty LinkedHashMap on each invoke.
 * HomeViewModel uses it as the lazy initializer for its ranking holders per type, which are then
 * kept in the order the types were first requested.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.RankResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RankMapFactory extends Lambda<Map<Integer, MutableLiveData<Resource2<RankResponse>>>> implements Function0<Map<Integer, MutableLiveData<Resource2<RankResponse>>>> {
   public static final RankMapFactory INSTANCE = new RankMapFactory();

   @Override
   public final Map<Integer, MutableLiveData<Resource2<RankResponse>>> invoke() {
      return new LinkedHashMap();
   }

   public RankMapFactory() {
      super(0);
   }
}
