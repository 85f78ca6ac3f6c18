/*
 * A single weakly held slot for the owner of the running call, guarded by the class lock.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the owner of the call that goes on outside a call screen (the floating window), so that
 * no new call screen opens over it. It is held weakly.
 */
public final class ActiveActivityHolder {
    private static WeakReference<Object> holder;

    private ActiveActivityHolder() {
    }

    /** Marks owner as the running call. */
    public static synchronized void put(Object owner) {
        holder = new WeakReference<>(owner);
    }

    /** The running call's owner, or null when there is none. */
    public static synchronized Object getActivity() {
        // A held owner that has been garbage collected also reads as null, even without a call to
        // remove.
        return holder == null ? null : holder.get();
    }

    /** Forgets owner, if it is the one held. */
    public static synchronized void remove(Object owner) {
        // Only the owner now held is cleared, so a late remove from an earlier owner leaves a
        // newer one in place.
        if (holder != null && holder.get() == owner) {
            holder = null;
        }
    }
}
