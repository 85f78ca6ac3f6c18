package com.vallavan.hktk.videochat.mvvm.login;

import com.facebook.CallbackManager;

import unnamed.LambdaBase;
import unnamed.ZeroArgFunction;

/**
 * Each invoke creates a new CallbackManager, so the shared instance keeps no state between calls.
 */
public final class LoginActivity$CallbackManagerFactory extends LambdaBase<CallbackManager> implements ZeroArgFunction<CallbackManager> {
    public static final LoginActivity$CallbackManagerFactory INSTANCE = new LoginActivity$CallbackManagerFactory();

    public LoginActivity$CallbackManagerFactory() {
        super(0);
    }

    @Override
    public final CallbackManager invoke() {
        return CallbackManager.Factory.create();
    }
}
