// Stand-in for Firebase Dynamic Links (not served by the registry; link service): only the members this app calls.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point for building links. */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link that the intent opened the app with (its data), or null: no link service is asked. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent != null ? intent.getData() : null;
        // getLink is the whole opened uri here, whereas the SDK gives the deep link that the
        // dynamic link carries.
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(link, intent.getExtras()) : null);
    }

    /** Starts a new link. */
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
