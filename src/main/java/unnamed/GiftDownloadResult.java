/*
 * Plain record that GiftModel.downloadGift fills, copying rid and position from the gift bean, so
 * the panel can mark that one cell done or failed.
 */
package unnamed;

/**
 * Outcome of downloading one gift's animation archive: which gift (rid) at which list position,
 * and a status (1 failed, 2 finished).
 */
public class GiftDownloadResult {
    /** The download failed. */
    public static final int STATUS_FAILED = 1;
    /** The archive is downloaded and unpacked. */
    public static final int STATUS_FINISHED = 2;

    public int rid;
    public int position;
    public int status;
}
