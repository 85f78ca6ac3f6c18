/*
 * Sample stream that is always ready, reports no error, skips nothing and answers every read
 * without supplying sample data.
 */
package unnamed;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

public final class EmptySampleStream implements SampleStream {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // Marks the buffer with flag 4 and returns -4, whatever the read flags are.
        buffer.setFlags(4);
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }
}
