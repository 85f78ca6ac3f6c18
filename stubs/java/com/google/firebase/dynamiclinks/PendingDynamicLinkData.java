// Stand-in for Firebase Dynamic Links (not served by the registry; link service): only the members this app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

/** A link the app was opened with, and its extra data. */
public class PendingDynamicLinkData {
    private final Uri link;
    private final Bundle extensions;

    public PendingDynamicLinkData(Uri link, Bundle extensions) {
        this.link = link;
        this.extensions = extensions;
    }

    public Uri getLink() {
        return this.link;
    }

    public Bundle getExtensions() {
        return this.extensions;
    }
}
