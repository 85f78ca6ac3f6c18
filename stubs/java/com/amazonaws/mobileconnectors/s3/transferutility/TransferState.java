// Stand-in for the AWS Android SDK S3 transfer utility (not served by the registry): only the members this app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

/** States a transfer reports to its listener. */
public enum TransferState {
    /**
     * Only four states here, unlike the SDK's enum, which also has WAITING, PAUSED and others.
     */
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELED
}
