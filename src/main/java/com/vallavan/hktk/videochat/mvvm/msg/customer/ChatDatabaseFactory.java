package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.vallavan.hktk.videochat.core.App;

import unnamed.BillingRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Resolves the BillingRepository through the App instance the first time the chatDatabase field is
 * read.
 */
public final class ChatDatabaseFactory extends Lambda<BillingRepository> implements Function0<BillingRepository> {
    public static final ChatDatabaseFactory INSTANCE = new ChatDatabaseFactory();

    public ChatDatabaseFactory() {
        super(0);
    }

    @Override
    public final BillingRepository invoke() {
        return BillingRepository.Companion.getInstance(App.Companion.getInstance());
    }
}
