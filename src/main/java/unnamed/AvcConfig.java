package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * AVC (H.264) decoder configuration data.
 */
public final class AvcConfig {

    public final List<byte[]> initializationData;
    public final int nalUnitLengthFieldLength;

    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    @Nullable
    public final String codecs;

    public AvcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength,
                      int width, int height, float pixelWidthHeightRatio, @Nullable String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    /**
     * Creates a new instance from the provided {@code data}.
     *
     * @param data A {@code ParsableByteArray}, whose position is set to the start of the
     *             configuration record to parse.
     * @return A new instance parsed from the data.
     * @throws ParserException If the data could not be parsed.
     */
    public static AvcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            data.skipBytes(4); // version, profile, profile compatibility, level integer.
            // The low two bits hold the length minus one, so 0xFF & 0x03 = 3 gives 4; only 1, 2 or
            // 4 are accepted.
            int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;
            if (nalUnitLengthFieldLength == 3) {
                // Thrown outside the catch below, so it escapes as IllegalStateException, not
                // ParserException.
                throw new IllegalStateException();
            }
            List<byte[]> initializationData = new ArrayList<>();
            // Only the low five bits count SPS units; the PPS count below uses the whole byte.
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
            for (int i = 0; i < numSequenceParameterSets; i++) {
                initializationData.add(readLengthPrefixedNal(data));
            }
            int numPictureParameterSets = data.readUnsignedByte();
            for (int i = 0; i < numPictureParameterSets; i++) {
                initializationData.add(readLengthPrefixedNal(data));
            }

            // Stay -1, 1 and null when the record has no SPS; only the first SPS is parsed.
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1;
            String codecs = null;
            if (numSequenceParameterSets > 0) {
                byte[] spsData = initializationData.get(0);
                NalUnitUtil.SpsData spsDats = NalUnitUtil.parseSpsNalUnit(initializationData.get(0),
                        NalUnitUtil.NAL_START_CODE.length, spsData.length);
                width = spsDats.width;
                height = spsDats.height;
                pixelWidthHeightRatio = spsDats.pixelWidthHeightRatio;
                codecs = CodecSpecificDataUtil.buildAvcCodecString(
                        spsDats.profileIdc, spsDats.constraintsFlagsAndReservedZero2Bits,
                        spsDats.levelIdc);
            }
            return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height,
                    pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }

    /**
     * Reads a 2-byte unsigned length, then copies that many bytes after a 4-byte start code; 0x00 0x1A
     * copies 26 bytes and moves the position past them.
     */
    public static byte[] readLengthPrefixedNal(ParsableByteArray data) {
        int length = data.readUnsignedShort();
        int offset = data.getPosition();
        data.skipBytes(length);
        return CodecSpecificDataUtil.buildNalUnit(data.getData(), offset, length);
    }

}
