/*
 * Builds a seek table from a VBRI header inside an MPEG audio frame, then answers time-to-byte and
 * byte-to-time lookups from it. parse derives the stream duration from the frame count and reads
 * the table of segment sizes. It accumulates byte offsets from those sizes and gives each entry an
 * evenly spaced time. The lookup methods binary-search the two parallel arrays, which parse keeps
 * the same length and in ascending order.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class VbriSeeker implements Seeker {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;
    public final long dataEndPosition;

    public VbriSeeker(final long[] timesUs, final long[] positions, final long durationUs, final long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
    }

    @Nullable
    public static VbriSeeker parse(final long inputLength, long position, final MpegAudioUtil.Header header, final ParsableByteArray frame) {
        // Skips the 10 header bytes that precede the frame count.
        frame.skipBytes(10);
        final int numFrames = frame.readInt();
        if (numFrames <= 0) {
            return null;
        }
        final int sampleRate = header.sampleRate;
        // Samples per frame depend on the sample rate.
        final long durationUs = Util.scaleLargeTimestamp(numFrames, 1000000L * ((sampleRate >= 32000) ? 1152 : 576), sampleRate);
        final int entryCount = frame.readUnsignedShort();
        final int scale = frame.readUnsignedShort();
        final int entrySize = frame.readUnsignedShort();
        frame.skipBytes(2);
        // Entries are clamped to start no earlier than the byte after this VBRI frame, so the
        // first seek point skips the header frame itself.
        final long minPosition = position + header.frameSize;
        final long[] timesUs = new long[entryCount];
        final long[] positions = new long[entryCount];
        for (int i = 0; i < entryCount; ++i) {
            // Times are evenly spread: with 100 entries and the duration above, entry 10 gets 10 ×
            // 26,122,448 / 100 = 2,612,244 µs.
            timesUs[i] = i * durationUs / entryCount;
            positions[i] = Math.max(position, minPosition);
            int segmentSize;
            // Each table entry is 1 to 4 bytes wide.
            if (entrySize != 1) {
                if (entrySize != 2) {
                    if (entrySize != 3) {
                        if (entrySize != 4) {
                            return null;
                        }
                        segmentSize = frame.readUnsignedIntToInt();
                    }
                    else {
                        segmentSize = frame.readUnsignedInt24();
                    }
                }
                else {
                    segmentSize = frame.readUnsignedShort();
                }
            }
            else {
                segmentSize = frame.readUnsignedByte();
            }
            // Each entry's byte length is its stored size times scale. After the loop, position
            // marks the end of the audio data and becomes dataEndPosition.
            position += (long)(segmentSize * scale);
        }
        // An input length of -1 means the length is unknown. A mismatch is only logged, and the
        // seeker is still returned.
        if (inputLength != -1L && inputLength != position) {
            final StringBuilder sb = new StringBuilder(67);
            sb.append("VBRI data size mismatch: ");
            sb.append(inputLength);
            sb.append(", ");
            sb.append(position);
            Log.w("VbriSeeker", sb.toString());
        }
        return new VbriSeeker(timesUs, positions, durationUs, position);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(final long timeUs) {
        // Finds the last entry whose time is at most timeUs, clamped to index 0 when timeUs
        // precedes every entry.
        final int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        final SeekPoint seekPoint = new SeekPoint(this.timesUs[index], this.positions[index]);
        // When the request falls strictly between two entries, both bracketing points are returned
        // so the caller can choose. An exact hit, or the last entry, yields a single point.
        if (seekPoint.timeUs < timeUs && index != this.timesUs.length - 1) {
            final int nextIndex = index + 1;
            return new SeekMap.SeekPoints(seekPoint, new SeekPoint(this.timesUs[nextIndex], this.positions[nextIndex]));
        }
        return new SeekMap.SeekPoints(seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public long getPosition(final long n) {
        // Maps a byte offset to the time of the last entry whose position is at most n, clamped to
        // the first entry.
        return this.timesUs[Util.binarySearchFloor(this.positions, n, true, true)];
    }
}
