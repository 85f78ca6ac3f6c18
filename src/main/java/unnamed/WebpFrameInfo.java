/*
 * Copies one animated WebP frame's position, size, display time and blending flags into immutable
 * fields, tagged with the frame index that the caller passes in. toString writes all of them on
 * one line, labelling durationMs as duration.
 */
package unnamed;

import com.bumptech.glide.integration.webp.WebpFrame;

public class WebpFrameInfo {

    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int durationMs;
    public final int height;
    public final boolean blendPreviousFrame;
    public final boolean disposeBackgroundColor;
    public final int frameNumber;


    /**
     * frameNum is stored as given, and nothing ties it to the frame's own position.
     */
    public WebpFrameInfo(int frameNum, WebpFrame frame) {
        this.frameNumber=frameNum;
        this.xOffset = frame.getXOffest();
        this.yOffset = frame.getYOffest();
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.durationMs = frame.getDurationMs();
        this.blendPreviousFrame = frame.isBlendWithPreviousFrame();
        this.disposeBackgroundColor = frame.shouldDisposeToBackgroundColor();
    }

    @Override
    public String toString() {
        return "frameNumber=" + this.frameNumber +
                ", xOffset=" + this.xOffset +
                ", yOffset=" + this.yOffset +
                ", width=" + this.width +
                ", height=" + this.height +
                ", duration=" + this.durationMs +
                ", blendPreviousFrame=" + this.blendPreviousFrame +
                ", disposeBackgroundColor=" + this.disposeBackgroundColor;
    }
}
