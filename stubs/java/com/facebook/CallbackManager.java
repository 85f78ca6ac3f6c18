// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook;

/** Routes sign-in results back to their callbacks. */
public interface CallbackManager {

    /** Makes CallbackManagers. */
    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            // This manager has no onActivityResult, which the SDK's manager uses to route login
            // results back.
            return new CallbackManager() {
            };
        }
    }
}
