// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful sign-in. */
public final class LoginResult {
    private final AccessToken accessToken;

    /**
     * The SDK's result also carries the recently granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return this.accessToken;
    }
}
