// Stand-in for GSYVideoPlayer (not served by the registry; native player): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Player events. */
public interface VideoAllCallBack {

    /** The video at url is ready and starts playing. */
    void onPlayPrepared(String url, Object... objects);
}
