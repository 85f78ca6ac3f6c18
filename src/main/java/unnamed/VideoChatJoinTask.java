package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatViewModel;

public class VideoChatJoinTask extends AroundClosure {
    public VideoChatJoinTask(Object[] arguments) {
        super(arguments);
    }

    // Runs the wrapped call with the stored view model, host id and join point.
    @Override
    public Object run(Object[] params) {
        // Argument order must match the array the caller builds: view model, host id, then join
        // point.
        AgoraVideoChatViewModel.getMatchHostBody((AgoraVideoChatViewModel) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
