/*
 * Declares a task lifecycle contract: start, pause, resume, clear, status queries and comparison
 * with another task.
 */
package unnamed;

public interface ControllableTask
{
    abstract boolean isSameAs(ControllableTask other);

    abstract boolean isPaused();

    abstract boolean isRunning();

    abstract boolean isDone();

    abstract boolean resume();

    abstract void start();

    abstract void pause();

    abstract void clear();
}
