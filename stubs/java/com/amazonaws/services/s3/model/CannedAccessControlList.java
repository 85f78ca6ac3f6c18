// Stand-in for the AWS Android SDK S3 module (not served by the registry): only the members this app calls.
package com.amazonaws.services.s3.model;

/** Access rights given to an uploaded object. */
public enum CannedAccessControlList {
    /**
     * Only PublicRead exists here; the SDK also has Private and other values.
     */
    PublicRead
}
