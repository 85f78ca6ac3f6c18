// Stand-in for the Agora RTC 3.x SDK (not served by the registry; native engine): only the members this app calls.
package io.agora.rtc.video;

import android.view.View;

/** Where one user's video is drawn. */
public class VideoCanvas {
    /** Fill the view, cropping the video. */
    public static final int RENDER_MODE_HIDDEN = 1;

    /** The view to draw on. */
    public View view;
    /** How the video fits the view. */
    public int renderMode;
    /** Whose video this is. */
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
