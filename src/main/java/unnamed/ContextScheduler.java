/*
 * On the executor's thread, runs a block through queue.runGuarded that hands every context from
 * registry.getActiveContexts() to the dispatcher with the argument 1. Each call to
 * ensureContextsScheduled repeats this for all active contexts.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ContextScheduler {
    public final Executor executor;
    public final ContextRegistry registry;
    public final Dispatcher dispatcher;
    public final MainThreadPoster queue;

    public ContextScheduler(final Executor executor, final ContextRegistry registry,
            final Dispatcher dispatcher,
            final MainThreadPoster queue) {
        this.executor = executor;
        this.registry = registry;
        this.dispatcher = dispatcher;
        this.queue = queue;
    }

    public void ensureContextsScheduled() {
        executor.execute(() -> {
            queue.runGuarded(() -> {
                for (ScheduledContext context : registry.getActiveContexts()) {
                    dispatcher.schedule(context, 1);
                }
                return null;
            });
        });
    }
}
