/*
 * Descriptor for tag 0x14 whose whole content is one unsigned byte, parsed into
 * profileLevelIndicationIndex; equality and hashing use only that field, and toString prints it in
 * hex.
 */
package unnamed;

import org.mp4parser.boxes.iso14496.part1.objectdescriptors.Descriptor;
import org.mp4parser.tools.IsoTypeReader;

import java.io.IOException;
import java.nio.ByteBuffer;

@Descriptor(tags = 0x14)
public class ProfileLevelIndicator extends BaseDescriptor {
    public int profileLevelIndicationIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileLevelIndicator that = (ProfileLevelIndicator) o;
        return profileLevelIndicationIndex == that.profileLevelIndicationIndex;
    }

    @Override
    public String toString() {
        return "ProfileLevelIndicationDescriptor" + "{" +
                "profileLevelIndicationIndex=" + Integer.toHexString(profileLevelIndicationIndex) +
                '}';
    }

    @Override
    public void parseContents(ByteBuffer bb) throws IOException {
        // readUInt8 yields 0 to 255, so a byte 0xFF is stored as 255 rather than -1.
        profileLevelIndicationIndex = IsoTypeReader.readUInt8(bb);
    }

    @Override
    public int hashCode() {
        // Equal objects always hold the same index, so returning it directly keeps hashCode
        // consistent with equals.
        return profileLevelIndicationIndex;
    }
}
