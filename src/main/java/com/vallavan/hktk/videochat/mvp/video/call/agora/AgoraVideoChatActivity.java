/*
 * Adds nothing beyond the launch entry point; the call screen itself is BaseVideoChatActivity.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallavan.hktk.videochat.model.VideoChatMsg;

import unnamed.BaseVideoChatActivity;

/**
 * The screen of a one-to-one video or voice call that was placed or accepted from a waiting screen.
 */
public class AgoraVideoChatActivity extends BaseVideoChatActivity {

    /**
     * Opens the call screen for chatMsg; isZoomIn marks a call that comes back from its small
     * window.
     */
    public static void launch(Context context, VideoChatMsg chatMsg, boolean isZoomIn) {
        Intent intent = new Intent(context, AgoraVideoChatActivity.class);
        intent.putExtra(EXTRA_INFO, chatMsg);
        intent.putExtra(EXTRA_IS_ZOOM_IN, isZoomIn);
        // A caller that is not an activity, such as a service or the Application, must start the
        // screen in a new task, which Android requires.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
