/*
 * Describes a video sample entry box and writes it out. The box is a header, a fixed 78-byte body
 * built from the fields, then the child boxes from the container. The 78 used in getSize must
 * match the buffer laid out in write.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class Avc1SampleEntry extends SampleEntryBox {
   /**
    * Defaults are 72 for each resolution axis, written as 16.16 fixed point, a frame count of 1
    * and a depth of 24.
    */
   public double horizontalResolution = (double)72.0F;
   public double verticalResolution = (double)72.0F;
   public int frameCount = 1;
   public String compressorName = "";
   public int depth = 24;
   public long[] preDefined = new long[3];
   public int width;
   public int height;

   public Avc1SampleEntry(String type) {
      super(type);
   }

   @Override
   public long getSize() {
      long containerSize = this.getContainerSize();
      // With 100 bytes of children, size is 178 and the result is 186.
      long size = containerSize + (long)78;
      long headerSize;
      // 8-byte header, or 16 bytes when the box needs a 64-bit size field
      if (!largeBox && size + 8L < 4294967296L) {
         headerSize = 8L;
      } else {
         headerSize = 16L;
      }

      return size + headerSize;
   }

   @Override
   public void write(WritableByteChannel channel) throws IOException {
      channel.write(this.getHeader());
      ByteBuffer buffer = ByteBuffer.allocate(78);
      ((Buffer)buffer).position(6);
      BoxWriter.writeUInt16(buffer, this.dataReferenceIndex);
      BoxWriter.writeUInt16(buffer, 0);
      BoxWriter.writeUInt16(buffer, 0);
      BoxWriter.writeUInt32(buffer, this.preDefined[0]);
      BoxWriter.writeUInt32(buffer, this.preDefined[1]);
      BoxWriter.writeUInt32(buffer, this.preDefined[2]);
      BoxWriter.writeUInt16(buffer, this.getWidth());
      BoxWriter.writeUInt16(buffer, this.getHeight());
      BoxWriter.writeFixedPoint1616(buffer, this.getHorizontalResolution());
      BoxWriter.writeFixedPoint1616(buffer, this.getVerticalResolution());
      BoxWriter.writeUInt32(buffer, 0L);
      BoxWriter.writeUInt16(buffer, this.getFrameCount());
      // The length byte plus the name padded to 31 bytes gives a 32-byte field. A name longer than
      // 31 UTF-8 bytes pushes the writes past 78, and the buffer throws BufferOverflowException.
      BoxWriter.writeUInt8(buffer, Utf8Util.utf8Length(this.getCompressorName()));
      buffer.put(Utf8Util.toUtf8Bytes(this.getCompressorName()));

      // pad the compressor name field with zeros
      for(int length = Utf8Util.utf8Length(this.getCompressorName()); length < 31; ++length) {
         buffer.put((byte)0);
      }

      BoxWriter.writeUInt16(buffer, this.getDepth());
      BoxWriter.writeUInt16(buffer, 65535);
      // Rewinding makes all 78 bytes go out; the child boxes follow in the order getSize counts
      // them.
      channel.write((ByteBuffer)((Buffer)buffer).rewind());
      this.writeContainer(channel);
   }

   public double getHorizontalResolution() {
      return this.horizontalResolution;
   }

   public int getFrameCount() {
      return this.frameCount;
   }

   public void setVerticalResolution(double verticalResolution) {
      this.verticalResolution = verticalResolution;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public String getCompressorName() {
      return this.compressorName;
   }

   public void setFrameCount(int frameCount) {
      this.frameCount = frameCount;
   }

   public void setDepth(int depth) {
      this.depth = depth;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   public double getVerticalResolution() {
      return this.verticalResolution;
   }

   public void setHorizontalResolution(double horizontalResolution) {
      this.horizontalResolution = horizontalResolution;
   }

   public int getDepth() {
      return this.depth;
   }

   public Avc1SampleEntry() {
      super("avc1");
   }
}
