/*
 * Creates threads through the JVM default factory. Each thread gets a numbered name plus a
 * priority and an optional StrictMode policy.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

public class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String name;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Shared across all threads this factory makes, so concurrent newThread calls still get
     * distinct numbers.
     */
    public final AtomicLong threadCounter = new AtomicLong();

    public NamedThreadFactory(String name, int priority, @Nullable StrictMode.ThreadPolicy threadPolicy) {
        this.name = name;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    /**
     * Runs on the new thread, because Process.setThreadPriority and StrictMode.setThreadPolicy
     * both act on the calling thread. A null policy leaves the thread's default policy in place.
     */
    private void runWithPolicy(Runnable runnable) {
        Process.setThreadPriority(this.priority);
        StrictMode.ThreadPolicy threadPolicy = this.threadPolicy;
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable.run();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = DEFAULT_FACTORY.newThread(() -> {
            runWithPolicy(r);
        });
        // The counter starts at 0, so a factory named "io" first produces "io Thread #0", then "io
        // Thread #1".
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.name, threadCounter.getAndIncrement()));
        return thread;
    }
}
