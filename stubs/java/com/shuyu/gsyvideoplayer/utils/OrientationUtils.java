// Stand-in for GSYVideoPlayer (not served by the registry; native player): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Switches an activity between portrait and landscape for a player. */
public class OrientationUtils {
    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player is ignored here; GSYVideoPlayer's OrientationUtils keeps it and follows device
     * rotation for it.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** The orientation last requested: portrait or landscape. */
    public int getScreenType() {
        return this.screenType;
    }

    /** Toggles portrait and landscape, as the fullscreen button does. */
    public void resolveByClick() {
        this.screenType = this.screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        this.activity.setRequestedOrientation(this.screenType);
    }

    /** Stops following the device orientation (this stand-in never listens to it). */
    public void releaseListener() {
    }
}
