/*
 * Serializes an MP4 data reference ("dref") container box: the standard box header, then version,
 * flags and child-box count, then each child box.
 */
package unnamed;

import org.mp4parser.support.AbstractContainerBox;
import org.mp4parser.tools.IsoTypeWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class DrefBox extends AbstractContainerBox {
    public int version;
    public int flags;

    @Override
    public long getSize() {
        long size = getContainerSize() + 8L;
        // The 8 added bytes cover version, flags and entry count; the header takes 16 bytes when
        // largeBox is set or the total would reach 2^32, otherwise 8.
        return size + ((largeBox || size + 8 >= (1L << 32)) ? 16 : 8);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // full box header: version, flags, entry count
        ByteBuffer bb = ByteBuffer.allocate(8);
        IsoTypeWriter.writeUInt8(bb, version);
        IsoTypeWriter.writeUInt24(bb, flags);
        IsoTypeWriter.writeUInt32(bb, getBoxes().size());
        // Rewinding resets the position to zero so the channel writes all 8 bytes.
        bb.rewind();
        writableByteChannel.write(bb);
        writeContainer(writableByteChannel);
    }

    public DrefBox() {
        super("dref");
    }
}
