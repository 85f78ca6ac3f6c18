package unnamed;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public interface NoneResponseApi {
   ApiCall<NoneResponse> block(String userId);

   ApiCall<NoneResponse> unblock(String userId);
}
