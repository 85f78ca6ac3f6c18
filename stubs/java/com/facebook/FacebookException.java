// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook;

/** A failed sign-in. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
