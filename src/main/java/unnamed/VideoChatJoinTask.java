package unnamed;

import org.aspectj.lang.JoinPoint;

import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatViewModel;

public class VideoChatJoinTask extends ArgsFunction {
    public VideoChatJoinTask(Object[] arguments) {
        super(arguments);
    }

    // Runs the wrapped call with the stored view model, host id and join point.
    @Override
    public Object execute(Object[] params) {
        // Argument order must match the array the caller builds: view model, host id, then join
        // point.
        AgoraVideoChatViewModel.loadMatchHost((AgoraVideoChatViewModel) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
