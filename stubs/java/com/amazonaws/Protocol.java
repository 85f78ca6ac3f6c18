// Stand-in for the AWS Android SDK core (not served by the registry): only the members this app calls.
package com.amazonaws;

/** Transport protocol of a client. */
public enum Protocol {
    /**
     * Only HTTPS exists in this stub; the SDK's Protocol also has HTTP.
     */
    HTTPS
}
