// Stand-in for GSYVideoPlayer (not served by the registry; native player): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

/** Process-wide display settings of the players. */
public final class GSYVideoType {
    /** Default scaling. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    /**
     * Never read here; in GSYVideoPlayer it sets every player's scaling.
     */
    private static int showType = SCREEN_TYPE_DEFAULT;
    private static int renderType;

    private GSYVideoType() {
    }

    /** Sets how video is scaled in every player. */
    public static void setShowType(int type) {
        showType = type;
    }

    /** Sets the render surface kind of every player. */
    public static void setRenderType(int type) {
        renderType = type;
    }
}
