package com.vallavan.hktk.videochat.mvp.video.call.agora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallavan.hktk.videochat.model.VideoChatMsg;

import unnamed.BaseVideoChatActivity;

/**
 * The screen of a video call between two matched users; its cid is the match id.
 */
public class AgoraMatchActivity extends BaseVideoChatActivity {

    /**
     * Opens the call screen for the match in chatMsg; isZoomIn marks a call that comes back from
     * its small window.
     */
    public static void start(Context context, VideoChatMsg chatMsg, boolean isZoomIn) {
        Intent intent = new Intent(context, AgoraMatchActivity.class);
        intent.putExtra(EXTRA_INFO, chatMsg);
        intent.putExtra(EXTRA_IS_ZOOM_IN, isZoomIn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
