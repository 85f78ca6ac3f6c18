/*
 * Base data source that passes transfer lifecycle events on to its registered listeners, tagging
 * each event with the isNetwork flag. The events come in this order: transferInitializing,
 * transferStarted, any number of bytesTransferred, then transferEnded. transferStarted stores the
 * current DataSpec and transferEnded clears it, so byte and end events depend on an earlier start.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseTransferSource implements com.google.android.exoplayer2.upstream.DataSource {
    public final ArrayList<TransferListener> listeners;
    public final boolean isNetwork;
    /**
     * Rises with each newly added listener and bounds every notification loop.
     */
    public int listenerCount;
    @Nullable
    public com.google.android.exoplayer2.upstream.DataSpec currentDataSpec;

    public BaseTransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        this.listeners = new ArrayList<>(1);
    }

    public final void bytesTransferred(int bytesTransferred) {
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = NullSafeStrings2.castNonNull(this.currentDataSpec);

        for (int i = 0; i < this.listenerCount; ++i) {
            this.listeners.get(i).onBytesTransferred(this, dataSpec, this.isNetwork, bytesTransferred);
        }

    }

    public final void transferEnded() {
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = NullSafeStrings2.castNonNull(this.currentDataSpec);

        for (int i = 0; i < this.listenerCount; ++i) {
            this.listeners.get(i).onTransferEnd(this, dataSpec, this.isNetwork);
        }

        // Once this is cleared, a further bytesTransferred or transferEnded needs a new
        // transferStarted.
        this.currentDataSpec = null;
    }

    public final void transferInitializing(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
        for (int i = 0; i < this.listenerCount; ++i) {
            this.listeners.get(i).onTransferInitializing(this, dataSpec, this.isNetwork);
        }

    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        Preconditions.requireNonNull(listener);
        // A listener that is already registered is ignored, so each one gets one callback per
        // event and the count matches the list size.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            ++this.listenerCount;
        }

    }

    public final void transferStarted(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
        this.currentDataSpec = dataSpec;

        for (int i = 0; i < this.listenerCount; ++i) {
            this.listeners.get(i).onTransferStart(this, dataSpec, this.isNetwork);
        }

    }

    @Override
    public Map getResponseHeaders() {
        // Returns the interface's default response headers.
        return com.google.android.exoplayer2.upstream.DataSource.super.getResponseHeaders();
    }
}
