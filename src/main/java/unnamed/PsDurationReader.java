package unnamed;

import java.io.IOException;

/**
 * Reads the duration of a program stream from the first and the last SCR values
 * found near the start and the end of the input.
 */
public final class PsDurationReader {
    /**
     * Marks a timestamp or duration that could not be found; each search returns it on failure.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /** Start code of a pack header. */
    private static final int PS_PACK_START_CODE = 442;
    /** Number of bytes searched for a timestamp at either end of the input. */
    private static final long SEARCH_BYTES = 20000L;
    private static final int RESULT_CONTINUE = 0;
    /**
     * Tells the caller to move the input to seekPositionHolder.position and then call read again.
     */
    private static final int RESULT_SEEK = 1;

    public final PtsAdjuster timestampAdjuster;
    public final ScanBuffer packetBuffer;
    /**
     * Whether the first timestamp of the input data has been read.
     */
    public boolean isFirstTimestampRead;
    /**
     * Whether the last timestamp of the input data has been read.
     */
    public boolean isLastTimestampRead;
    /** Whether the duration has been read and {@link #getDurationUs()} can be called. */
    public boolean isDurationRead;

    /** The first SCR value of the input data. */
    public long firstSampleTimestampUs;

    /** The last SCR value of the input data. */
    public long lastSampleTimestampUs;

    public long durationUs;

    public PsDurationReader() {
        isFirstTimestampRead = false;
        isLastTimestampRead = false;
        isDurationRead = false;
        firstSampleTimestampUs = TIME_UNSET;
        lastSampleTimestampUs = TIME_UNSET;
        durationUs = TIME_UNSET;
        timestampAdjuster = new PtsAdjuster(/* firstSampleTimestampUs= */ 0L);
        packetBuffer = new ScanBuffer();
    }

    /**
     * Does one step per call. It reads the last timestamp first, then the first, then computes the
     * duration. If either timestamp is missing, it finishes with durationUs left at TIME_UNSET.
     */
    public int read(StreamInput input, SeekPosition seekPositionHolder) throws IOException {
        if (!isLastTimestampRead) {
            return readLastTimestamp(input, seekPositionHolder);
        }
        if (lastSampleTimestampUs == TIME_UNSET) {
            return finishReadDuration(input);
        }
        if (!isFirstTimestampRead) {
            return readFirstTimestamp(input, seekPositionHolder);
        }
        if (firstSampleTimestampUs == TIME_UNSET) {
            return finishReadDuration(input);
        }
        // Both ends pass through the same adjuster, so the duration is taken between the adjusted
        // values.
        long adjustedFirstSampleTimestampUs =
                timestampAdjuster.adjustTimestamp(firstSampleTimestampUs);
        long adjustedLastSampleTimestampUs =
                timestampAdjuster.adjustTimestamp(lastSampleTimestampUs);
        durationUs = adjustedLastSampleTimestampUs - adjustedFirstSampleTimestampUs;
        // A last SCR below the first gives a negative difference, which is reported as unknown.
        if (durationUs < 0) {
            AppLogger.warn("PsDurationReader", "Invalid duration: " + durationUs + ". Using TIME_UNSET instead.");
            durationUs = TIME_UNSET;
        }
        return finishReadDuration(input);
    }

    public boolean isDurationReadFinished() {
        return isDurationRead;
    }

    public PtsAdjuster getTimestampAdjuster() {
        return timestampAdjuster;
    }

    public long getDurationUs() {
        return durationUs;
    }

    /**
     * Reads the first timestamp of the PS stream.
     */
    public final int readFirstTimestamp(StreamInput input, SeekPosition seekPositionHolder)
            throws IOException {
        // Searches at most 20000 bytes; a shorter input is searched whole.
        int bytesToSearch = (int) Math.min(SEARCH_BYTES, input.getLength());
        long searchPosition = 0;
        // The window starts at offset 0. If the input is elsewhere, a seek there is requested
        // first.
        if (input.getPosition() != searchPosition) {
            seekPositionHolder.position = searchPosition;
            return RESULT_SEEK;
        }
        packetBuffer.reset(bytesToSearch);
        input.resetPeekPosition();
        input.peekFully(packetBuffer.getData(), /* offset= */ 0, bytesToSearch);
        firstSampleTimestampUs = searchFirstTimestamp(packetBuffer);
        isFirstTimestampRead = true;
        return RESULT_CONTINUE;
    }

    /**
     * Returns the first timestamp of the packet.
     */
    public final long searchFirstTimestamp(ScanBuffer packetBuffer) {
        int startOfPacket = packetBuffer.getPosition();
        int endOfPacket = packetBuffer.limit();
        // Stops 3 bytes before the limit so the 4-byte start-code read stays in bounds.
        for (int i = startOfPacket; i < endOfPacket - 3; i++) {
            if (readInt(packetBuffer.getData(), i) == PS_PACK_START_CODE) {
                // The SCR header begins right after the 4-byte pack start code 0x000001BA.
                packetBuffer.setPosition(i + 4);
                long pcrValue = readScrValue(packetBuffer);
                // A start code whose header fails validation is skipped, and the scan goes on.
                if (pcrValue != TIME_UNSET) {
                    return pcrValue;
                }
            }
        }
        // No PCR value found.
        return TIME_UNSET;
    }

    /**
     * Reads the last timestamp of the PS stream.
     */
    public final int readLastTimestamp(StreamInput input, SeekPosition seekPositionHolder)
            throws IOException {
        long inputLength = input.getLength();
        int bytesToSearch = (int) Math.min(SEARCH_BYTES, inputLength);
        // Searches the last bytesToSearch bytes. For example, a 50000-byte input is searched from
        // 30000, and a 5000-byte input from 0.
        long searchStartPosition = inputLength - bytesToSearch;
        if (input.getPosition() != searchStartPosition) {
            seekPositionHolder.position = searchStartPosition;
            return RESULT_SEEK;
        }
        packetBuffer.reset(bytesToSearch);
        input.resetPeekPosition();
        input.peekFully(packetBuffer.getData(), /* offset= */ 0, bytesToSearch);
        lastSampleTimestampUs = searchLastTimestamp(packetBuffer);
        isLastTimestampRead = true;
        return RESULT_CONTINUE;
    }

    /**
     * Returns the last timestamp of the packet.
     */
    public final long searchLastTimestamp(ScanBuffer packetBuffer) {
        int startOfPacket = packetBuffer.getPosition();
        int endOfPacket = packetBuffer.limit();
        // Scans backwards from the last index where 4 bytes fit, so the match nearest the end
        // wins.
        for (int i = endOfPacket - 4; i >= startOfPacket; i--) {
            if (readInt(packetBuffer.getData(), i) == PS_PACK_START_CODE) {
                packetBuffer.setPosition(i + 4);
                long pcrValue = readScrValue(packetBuffer);
                if (pcrValue != TIME_UNSET) {
                    return pcrValue;
                }
            }
        }
        // No PCR value found.
        return TIME_UNSET;
    }

    /** Finishes the duration reading operation. */
    public final int finishReadDuration(StreamInput input) {
        // Swaps in an empty array so the buffer no longer holds search data after reading.
        packetBuffer.reset(NullSafeStrings2.EMPTY_BYTE_ARRAY);
        isDurationRead = true;
        input.resetPeekPosition();
        return RESULT_CONTINUE;
    }

    public final int readInt(byte[] data, int position) {
        // Big-endian read. Masking with 255 keeps the sign extension of negative bytes out of the
        // result.
        return (data[position] & 255) << 24
                | (data[position + 1] & 255) << 16
                | (data[position + 2] & 255) << 8
                | (data[position + 3] & 255);
    }

    /**
     * @param scrBuffer The packet reference.
     * @return The scr value in the stream.
     */
    public static long readScrValue(ScanBuffer scrBuffer) {
        int startPosition = scrBuffer.getPosition();
        // Nine header bytes must follow the start code; with fewer, this match yields no
        // timestamp.
        if (scrBuffer.bytesLeft() < 9) {
            return TIME_UNSET;
        }
        byte[] scrBytes = new byte[9];
        scrBuffer.readBytes(scrBytes, 0, scrBytes.length);
        // The position is restored, so reading the header has no lasting effect on the buffer.
        scrBuffer.setPosition(startPosition);
        if (!isValidScrHeader(scrBytes)) {
            return TIME_UNSET;
        }

        return parseScr(scrBytes);
    }

    /**
     * Parses the SCR value from the header.
     *
     * @param data The header data.
     * @return The parsed SCR value.
     */
    public static long parseScr(byte[] data) {
        // Joins the 33-bit SCR base from 3+2 bits of data[0], 8 of data[1], 5+2 of data[2], 8 of
        // data[3] and 5 of data[4], skipping the marker bits between them.
        return ((data[0] & 0x38L) >> 3) << 30 | ((data[0] & 0x03L) << 28) | ((data[1] & 0xFFL) << 20)
                | ((data[2] & 0xF8L) >> 3) << 15 | ((data[2] & 0x03L) << 13) | ((data[3] & 0xFFL) << 5)
                | (data[4] & 0xF8L) >> 3;
    }

    /**
     * Validates the SCR header.
     *
     * @param data The header data.
     * @return True if the SCR header is valid, false otherwise.
     */
    public static boolean isValidScrHeader(byte[] data) {
        // 0100 0100 marker bits
        if ((data[0] & 0xC4) != 0x44) return false;
        // 0000 0100 marker bit
        if ((data[2] & 0x04) != 0x04) return false;
        // 0000 0100 marker bit
        if ((data[4] & 0x04) != 0x04) return false;
        // 0000 0001 marker bit
        if ((data[5] & 0x01) != 0x01) return false;
        // 0000 0011 marker bits
        return (data[8] & 0x03) == 0x03;
    }
}
