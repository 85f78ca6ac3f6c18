/*
 * Byte-array cache keyed by Uri with a fixed entry limit. It evicts in insertion order, because
 * the map is built with accessOrder false.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UriByteCache {
    public final LinkedHashMap<Uri, byte[]> entries;

    public UriByteCache(final int maxEntries) {
        // Capacity maxEntries + 1 with load factor 1.0 lets the map briefly hold the limit plus
        // one entry before eviction, without resizing.
        entries = new LinkedHashMap<Uri, byte[]>(maxEntries + 1, 1.0f, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
                // Checked after each put. With maxEntries 2, putting a, b, c removes a. Reading an
                // entry does not delay its eviction.
                return size() > maxEntries;
            }
        };
    }

    @Nullable
    public byte[] removeBytes(Uri key) {
        return entries.remove(Preconditions.requireNonNull(key));
    }

    @Nullable
    public byte[] getBytes(@Nullable Uri key) {
        return key == null ? null : entries.get(key);
    }

    @Nullable
    public byte[] putBytes(Uri key, byte[] value) {
        // Replacing the value of an existing key returns the old bytes and keeps the key's
        // original position in the eviction order.
        return entries.put(Preconditions.requireNonNull(key), Preconditions.requireNonNull(value));
    }
}
