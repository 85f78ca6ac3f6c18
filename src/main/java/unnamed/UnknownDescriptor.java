/*
 * Descriptor that leaves its contents unparsed and keeps only a view of the payload bytes, which
 * toString prints.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {

    public static Logger logger = Logger.getLogger(UnknownDescriptor.class.getName());
    public ByteBuffer data;

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }

    @Override
    public void parseContents(ByteBuffer bb) throws IOException {
        // The slice starts at bb's current position, shares its content and is capped at
        // sizeOfInstance bytes; bb's own position is not moved.
        data = (ByteBuffer) ((Buffer) bb.slice()).limit(getSizeOfInstance());
    }

}
