/*
 * Implements ReadyCheck by passing itself to the interface's default isReady logic, adding
 * nothing.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import unnamed.ReadyCheck;

public final class CustomerCareActivityPredicate implements ReadyCheck {
    @Override // unnamed.ReadyCheck
    public boolean isReady() {
        return ReadyCheck.ReadyCheckDefaults.isReady(this);
    }
}
