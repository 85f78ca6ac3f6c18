// Stand-in for the Facebook SDK's sign-in (com.facebook.login.LoginManager; the Facebook service is not run here):
// only the members this app calls. A sign-in asks nobody: it hands back a local token at once, on the main thread.
// The token is -Dvideochat.facebook.token (default "local-facebook-user"), so a test can sign in as a seeded
// account (stubs/seed.json "accounts", key "<login type>:<token>").
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/** Starts sign-ins and reports them to the callback registered for the CallbackManager. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
    private CallbackManager current;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The callback that receives the sign-ins started while callbackManager is the latest registered. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbacks.put(callbackManager, callback);
        this.current = callbackManager;
    }

    /** Signs in: the latest registered callback gets the local token on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // With no callback registered the sign-in is dropped, and the activity and permissions are
        // always ignored, whereas the SDK opens its login screen and asks for those permissions.
        FacebookCallback<LoginResult> callback = this.current != null ? this.callbacks.get(this.current) : null;
        if (callback == null) {
            return;
        }
        String token = System.getProperty("videochat.facebook.token", "local-facebook-user");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new LoginResult(new AccessToken(token))));
    }
}
