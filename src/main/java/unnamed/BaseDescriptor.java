/*
 * Reads the header shared by all tagged descriptors and hands the body to a subclass: parse takes
 * a tag the caller already consumed, decodes the size, and gives parseContents a slice limited to
 * exactly that many bytes.
 */
package unnamed;

import org.mp4parser.boxes.iso14496.part1.objectdescriptors.Descriptor;
import org.mp4parser.tools.IsoTypeReader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Descriptor(
   tags = {0}
)
public abstract class BaseDescriptor {
   public int sizeOfLengthBytes;
   public int tag;
   public int sizeOfInstance;

   public final void parse(int tag, ByteBuffer buffer) throws IOException {
      this.tag = tag;
      int value = IsoTypeReader.readUInt8(buffer);
      this.sizeOfInstance = value & 127;
      int lengthBytes = 1;
      // the size is stored in 7-bit groups; a set high bit means another byte follows
      while (value >>> 7 == 1) {
         value = IsoTypeReader.readUInt8(buffer);
         ++lengthBytes;
         // Example: bytes 0x81 0x05 give 1, then (1 << 7) | 5 = 133, with two length bytes.
         this.sizeOfInstance = this.sizeOfInstance << 7 | value & 127;
      }
      this.sizeOfLengthBytes = lengthBytes;
      ByteBuffer contents = buffer.slice();
      ((Buffer) contents).limit(this.sizeOfInstance);
      // The outer buffer then skips sizeOfInstance bytes, however much parseContents read.
      this.parseContents(contents);
      ((Buffer) buffer).position(buffer.position() + this.sizeOfInstance);
   }

   public int getTotalSize() {
      // Adds one for the tag byte: 133 content bytes with two length bytes total 136.
      return this.sizeOfInstance + 1 + this.sizeOfLengthBytes;
   }

   public abstract void parseContents(ByteBuffer buffer) throws IOException;

   public int getSizeOfInstance() {
      return this.sizeOfInstance;
   }

   public int getSizeOfLengthBytes() {
      return this.sizeOfLengthBytes;
   }

   @Override
   public String toString() {
      return "BaseDescriptor{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + '}';
   }
}
