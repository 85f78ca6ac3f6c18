package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A {@link DataSource} that passes through the data of another {@link DataSource} in chunks of a
 * fixed size, handing the length-prefixed block that follows each chunk to a {@link DataConsumer}.
 */
public final class ChunkedDataSource implements DataSource {

    /**
     * A consumer to receive the blocks of data read between the chunks.
     */
    public interface DataConsumer {
        /**
         * Consumes a block of data. Trailing <code>0x00</code> bytes are removed.
         *
         * @param data A {@link ParsableByteArray} with the block of data
         */
        void consume(ParsableByteArray data);
    }


    public final DataSource upstream;
    public final int chunkSize;
    public final DataConsumer consumer;
    /**
     * One reused byte for each block header, so headers need no new allocation.
     */
    public final byte[] singleByteBuffer;

    /**
     * Counts down from chunkSize; at 0 the next read first consumes the block after the chunk.
     */
    public int bytesRemainingInChunk;

    /**
     * @param delegate  The upstream source to read chunks from.
     * @param chunkSize The size of the chunks
     * @param consumer  The consumer to pass on the block read after each chunk
     */
    public ChunkedDataSource(
            DataSource delegate,
            int chunkSize,
            DataConsumer consumer
    ) {
        // A zero size would leave no chunk data between blocks, so it is rejected.
        Assertions.checkArgument(chunkSize > 0);

        upstream = delegate;
        this.chunkSize = chunkSize;
        this.consumer = consumer;
        singleByteBuffer = new byte[1];
        bytesRemainingInChunk = chunkSize;
    }

    /**
     * Reads the block that follows a chunk and passes it to the consumer.
     *
     * @return false if the end of the input was reached, true otherwise
     * @throws IOException in case of something wrong while reading
     */
    public boolean readChunk() throws IOException {
        // The block header is a single byte holding the block size
        // in units of 16 bytes
        if (upstream.read(singleByteBuffer, 0 /* offset */, 1 /* length */) == -1) {
            return false;
        }

        // Masking keeps the header unsigned: 0xFF means 255 units, not -1.
        int chunkSizeUnits = singleByteBuffer[0] & 0xFF;

        // Units of 16 bytes, e.g. header 0x03 gives 48 bytes; the largest is 255 << 4 = 4080.
        int chunksSize = chunkSizeUnits << 4;
        if (chunksSize == 0) {
            // Empty block, nothing to pass on
            return true;
        }

        // Read the whole block
        final byte[] chunk = new byte[chunksSize];
        int remainingChunkSize = chunksSize;
        int offset = 0;
        while (remainingChunkSize > 0) {
            // Upstream may return fewer bytes than asked for, so keep reading until the block is
            // complete.
            int read = upstream.read(chunk, offset, remainingChunkSize);
            // End of input partway through a block drops the partial block and reports end of
            // stream.
            if (read == -1) return false;
            offset += read;
            remainingChunkSize -= read;
        }

        // Strip the trailing 0x00 padding bytes
        while (chunksSize > 0 && chunk[chunksSize - 1] == 0x00) {
            chunksSize--;
        }

        // Pass the data to the consumer
        if (chunksSize > 0) {
            // The array keeps its full length; the limit hides the stripped padding from the
            // consumer.
            consumer.consume(new ParsableByteArray(chunk, chunksSize));
        }
        return true;
    }


    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemainingInChunk == 0) {
            // The previous chunk has been read completely; read the block
            // that follows it and start the new chunk
            if (!readChunk()) {
                // Reached the end of stream
                return -1;
            }

            // Reset only after the block was read, so a failed block leaves the count at 0.
            bytesRemainingInChunk = chunkSize;
        }

        // Capping at the bytes left in the chunk keeps a read from crossing into the block that
        // follows.
        int bytesRead = upstream.read(
                buffer,
                offset,
                Math.min(bytesRemainingInChunk, readLength)
        );

        // End of stream must not be subtracted, since -1 would raise the remaining count.
        if (bytesRead != -1) {
            bytesRemainingInChunk -= bytesRead;
        }

        return bytesRead;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) {
        // Only reading is forwarded; opening through this wrapper always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() {
        // Closing through this wrapper always throws as well.
        throw new UnsupportedOperationException();
    }
}
