package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

/**
 * Calls to the video chat backend, each returned as an Observable.
 */
public interface VideoChatService {
    Observable<NoneResponse> ping();
    Observable<UserListResponse> getUserList(String roomId);

    // 发送消息
    Observable<VideoChatMsg> sendMessage(String roomId, int msgType, String content, int userId);

}
