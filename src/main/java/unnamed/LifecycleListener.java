/*
 * Callback contract for start, stop and tick events, each delivered as a no-argument call.
 */
package unnamed;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onTick();
}
