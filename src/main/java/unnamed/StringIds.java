/*
 * Exposes a string resource id as a constant; the class cannot be instantiated.
 */
package unnamed;

import com.vallavan.hktk.videochat.R;

/**
 * Strings of the photo album.
 */
public final class StringIds {
    /** The label of a GIF in the album. */
    public static final int gifLabel = R.string.gif_label;

    private StringIds() {
    }
}
