/*
 * Kotlin function object that produces a Facebook CallbackManager on request.
 */
package com.vallavan.hktk.videochat.mvvm.login;

import com.facebook.CallbackManager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LoginActivity$CallbackManagerFactory extends Lambda<CallbackManager> implements Function0<CallbackManager> {
    /**
     * The INSTANCE is shared, but every invoke builds a new CallbackManager. Callers that need one
     * manager must keep the result.
     */
    public static final LoginActivity$CallbackManagerFactory INSTANCE = new LoginActivity$CallbackManagerFactory();

    public LoginActivity$CallbackManagerFactory() {
        super(0);
    }

    @Override
    public final CallbackManager invoke() {
        return CallbackManager.Factory.create();
    }
}
