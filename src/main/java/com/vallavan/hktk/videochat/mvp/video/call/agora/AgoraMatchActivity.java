/*
 * Match-call screen built on the shared video chat base. start packs the message and the zoom flag
 * into the intent. The two stream-check hooks go through MatchViewModel, which is created on the
 * first check.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.VideoSMBean;
import com.vallavan.hktk.videochat.model.response.VideoSMCancelBean;
import com.vallavan.hktk.videochat.mvvm.match.MatchViewModel;

import unnamed.BaseVideoChatActivity;

/**
 * The screen of a video call between two matched users; its cid is the match id.
 */
public class AgoraMatchActivity extends BaseVideoChatActivity {
    private MatchViewModel matchViewModel;

    /**
     * Opens the call screen for the match in chatMsg; isZoomIn marks a call that comes back from
     * its small window.
     */
    public static void start(Context context, VideoChatMsg chatMsg, boolean isZoomIn) {
        Intent intent = new Intent(context, AgoraMatchActivity.class);
        intent.putExtra(EXTRA_INFO, chatMsg);
        intent.putExtra(EXTRA_IS_ZOOM_IN, isZoomIn);
        // Android requires a new task when an activity is started from a context that is not an
        // activity, such as the Application or a service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The match's stream check goes through the match view model (getVideoSM / endVideoSM). */
    @Override
    protected void sendStreamCheck(VideoSMBean bean) {
        // The view model is created and observed only once, so repeated checks reuse one view
        // model and one observer instead of stacking observers.
        if (this.matchViewModel == null) {
            this.matchViewModel = new ViewModelProvider(this).get(MatchViewModel.class);
            this.matchViewModel.getVideoSMData().observe(this, resource -> {
                // A failed or empty reply leaves streamCheckId as it was.
                if (resource != null && resource.isSuccess() && resource.getData() != null) {
                    this.streamCheckId = resource.getData().requestId;
                }
            });
        }
        this.matchViewModel.getVideoSM(bean);
    }

    @Override
    protected void endStreamCheck(VideoSMCancelBean bean) {
        // While the view model is still null no check was ever sent, so there is nothing to end.
        if (this.matchViewModel != null) {
            this.matchViewModel.endVideoSM(bean);
        }
    }
}
