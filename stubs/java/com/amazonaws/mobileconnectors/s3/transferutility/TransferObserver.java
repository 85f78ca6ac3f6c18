// Stand-in for the AWS Android SDK S3 transfer utility (not served by the registry): only the members this app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

/** Handle on one transfer: its id, bucket and key, and the listener its events go to. */
public class TransferObserver {
    private final int id;
    private final String bucket;
    private final String key;
    private volatile TransferListener transferListener;

    TransferObserver(int id, String bucket, String key) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
    }

    /** The transfer id, unique in this process. */
    public int getId() {
        return this.id;
    }

    /** The bucket the file goes to. */
    public String getBucket() {
        return this.bucket;
    }

    /** The object key inside the bucket. */
    public String getKey() {
        return this.key;
    }

    /** Sets the listener that gets this transfer's later events. */
    public void setTransferListener(TransferListener listener) {
        this.transferListener = listener;
    }

    /** Drops the listener; later events go nowhere. */
    public void cleanTransferListener() {
        this.transferListener = null;
    }

    TransferListener getTransferListener() {
        return this.transferListener;
    }
}
