// Stand-in for Firebase Instance ID (push service; not run here): only the members this app calls.
package com.google.firebase.iid;

/** The app instance's push identity; there is none here, so deleting it does nothing. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Deletes the instance id and its tokens (none exist here). */
    public void deleteInstanceId() {
    }
}
