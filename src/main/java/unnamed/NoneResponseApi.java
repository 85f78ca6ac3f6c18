/*
 * Rx calls to block or unblock a user by ID, emitting NoneResponse.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public interface NoneResponseApi {
   Observable<NoneResponse> block(String userId);

   Observable<NoneResponse> unblock(String userId);
}
