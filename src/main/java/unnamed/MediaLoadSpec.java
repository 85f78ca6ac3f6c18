/*
 * Immutable description of one media load. It holds an id, the ExoPlayer DataSpec and its URI, a
 * header map, a position, a length and a key.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaLoadSpec {
    public final long id;
    public final DataSpec dataSpec;
    public final Uri uri;
    public final Map<String, List<String>> headers;
    public final long position;
    public final long key;
    public final long length;

    public MediaLoadSpec(
            long id, DataSpec dataSpec, Uri uri, Map<String, List<String>> headers,
            long position, long length, long key) {
        this.id = id;
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.headers = headers;
        this.position = position;
        this.length = length;
        this.key = key;
    }

    public MediaLoadSpec(long id, DataSpec dataSpec, long position) {
        // This short form copies the DataSpec's uri, uses an empty header map, and sets length and
        // key to 0.
        this(id, dataSpec, dataSpec.uri, Collections.emptyMap(), position, /* length= */ 0, /* key= */ 0);
    }

    /**
     * Ids come from one shared AtomicLong starting at 0, so concurrent callers get distinct,
     * increasing values.
     */
    public static long nextId() { return NEXT_ID.getAndIncrement(); }

    public static final AtomicLong NEXT_ID = new AtomicLong();
}
