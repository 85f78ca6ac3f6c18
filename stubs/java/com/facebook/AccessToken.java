// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook;

/** The token a sign-in hands back. */
public final class AccessToken {
    private final String token;

    /**
     * The SDK's constructor also needs an application id and a user id.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
