/*
 * Reads a chunk's whole payload into a growable byte array and hands it to a subclass. load passes
 * the data spec to the source, reads in steps of at most 16384 bytes into data, growing it as
 * needed, and then calls consume with the filled length unless cancelLoad has set the volatile
 * flag. The source is closed in the finally block whether or not reading succeeds.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteArrayChunk extends LoadableChunk {
    public volatile boolean loadCanceled;
    public byte[] data;

    public ByteArrayChunk(com.google.android.exoplayer2.upstream.lllIlllIIIIlllI dataSpec,
                        com.google.android.exoplayer2.upstream.lllllIllIIIIIll dataSource, int trackType,
                        com.google.android.exoplayer2.IlIlllIIIll trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData,
                        @Nullable byte[] data) {
        // start and end times are unset
        super(dataSpec, dataSource, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                -9223372036854775807L, -9223372036854775807L);
        this.data = data != null ? data : NullSafeStrings2.EMPTY_BYTE_ARRAY;
    }

    public final void ensureCapacity(int position) {
        // Keeps at least 16384 free bytes past position so the next read fits: a 16384-byte array
        // at position 16384 grows to 32768. Within load, one step of growth is enough because
        // limit rises by at most 16384 per read.
        if (data.length < position + 16384) {
            data = Arrays.copyOf(data, data.length + 16384);
        }
    }

    @Override
    public final void load() throws IOException {
        try {
            // opens the chunk's data spec
            dataSource.lllIlllIIIIlllI(dataSpec);
            int limit = 0;
            int read = 0;
            // Stops at end of input (-1) or once canceled, and a -1 is never added to limit.
            while (read != -1 && !loadCanceled) {
                ensureCapacity(limit);
                read = dataSource.read(data, limit, 16384);
                if (read != -1) {
                    limit += read;
                }
            }
            // A canceled load skips consume, leaving data partly filled.
            if (!loadCanceled) {
                consume(data, limit);
            }
        } finally {
            StreamUtils.closeQuietly(dataSource);
        }
    }

    public byte[] getData() {
        return data;
    }

    public abstract void consume(byte[] data, int limit) throws IOException;

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

}
