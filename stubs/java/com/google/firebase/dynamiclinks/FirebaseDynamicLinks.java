// Stand-in for Firebase Dynamic Links (not served by the registry; link service): only the members this app calls.
package com.google.firebase.dynamiclinks;

/** Entry point for building links. */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** Starts a new link. */
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
