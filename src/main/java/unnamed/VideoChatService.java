package unnamed;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

/**
 * Calls to the video chat backend, each returned as an ApiCall.
 */
public interface VideoChatService {
    ApiCall<NoneResponse> ping();
    ApiCall<UserListResponse> getUserList(String roomId);

    // 发送消息
    ApiCall<VideoChatMsg> sendMessage(String roomId, int msgType, String content, int userId);

}
