package com.vallavan.hktk.videochat.mvvm.msg.customer;

import com.vallavan.hktk.videochat.core.App;

import unnamed.ChatDatabase;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Resolves the ChatDatabase through the App instance the first time the chatDatabase field is
 * read.
 */
public final class ChatDatabaseFactory extends Lambda<ChatDatabase> implements Function0<ChatDatabase> {
    public static final ChatDatabaseFactory INSTANCE = new ChatDatabaseFactory();

    public ChatDatabaseFactory() {
        super(0);
    }

    @Override
    public final ChatDatabase invoke() {
        return ChatDatabase.Companion.getInstance(App.Companion.getInstance());
    }
}
