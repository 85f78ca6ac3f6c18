// Stand-in for the AWS Android SDK S3 module (not served by the registry): only the members this app calls.
package com.amazonaws.services.s3.model;

/** Metadata sent with an uploaded object. */
public class ObjectMetadata {
    private String cacheControl;

    /** Sets the Cache-Control header of the object. */
    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }
}
