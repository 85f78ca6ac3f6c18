// Stand-in for GSYVideoPlayer (not served by the registry; native player): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack whose events do nothing until overridden. */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPlayPrepared(String url, Object... objects) {
    }
}
