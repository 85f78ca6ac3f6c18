/*
 * Adapts ApiRepository's follow calls to NoneResponseApi with swapped meanings: block unfollows
 * the user and unblock follows it. Callers going by the interface names must keep this mapping in
 * mind.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Following from a call screen: unblock follows the user, block stops following it
 * (VideoChatPresenter.follow and unFollow).
 */
public class FollowServiceImpl implements NoneResponseApi {
    @Override
    public Observable<NoneResponse> block(String userId) {
        return ApiRepository.INSTANCE.unFollowAccount(userId);
    }

    @Override
    public Observable<NoneResponse> unblock(String userId) {
        return ApiRepository.INSTANCE.follow(userId);
    }
}
