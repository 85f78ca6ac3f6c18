// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook;

/** Result of a sign-in: exactly one of the three is called. */
public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
