// Stand-in for the AWS Android SDK S3 transfer utility (not served by the registry): only the members this app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

/** Receives a transfer's events on the main thread. */
public interface TransferListener {
    /** The transfer with this id entered a new state. */
    void onStateChanged(int id, TransferState state);

    /** Bytes copied so far out of the total. */
    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    /** The transfer failed with this exception. */
    void onError(int id, Exception ex);
}
