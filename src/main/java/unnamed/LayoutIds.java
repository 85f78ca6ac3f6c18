/*
 * Gives the album photo item layout resource one constant name; the class cannot be instantiated.
 */
package unnamed;

import com.vallavan.hktk.videochat.R;

/**
 * Layouts of the photo album.
 */
public final class LayoutIds {
    /** One photo of the album: the picture and its label. */
    public static final int photoItem = R.layout.item_album_photo;

    private LayoutIds() {
    }
}
