package unnamed;

public final class ByteRange extends BlockWriter {

  public final short start;
  public final short length;

  public ByteRange(BlockWriter parent, int start, int length) {
    super(parent);
    this.start = (short)start;
    this.length = (short)length;
  }

  @Override
  public void writeBytes(BitArray buffer, byte[] originalData) {
    for (int i = 0; i < length; i++) {
      // Runs of 62 bytes or fewer get a second header at byte 31. Length 40 writes counts 31 and
      // 9.
      if (i == 0 || (i == 31 && length <= 62)) {
        // We need a header before the first character, and before
        // character 31 when the total byte code is <= 62
        buffer.appendBits(31, 5);  // Byte start
        if (length > 62) {
          // Longer runs use one header with a 16-bit count of length minus 31, so 100 writes 69.
          buffer.appendBits(length - 31, 16);
        } else if (i == 0) {
          // 1 <= length <= 62
          buffer.appendBits(Math.min(length, 31), 5);
        } else {
          // 32 <= length <= 62
          buffer.appendBits(length - 31, 5);
        }
      }
      buffer.appendBits(originalData[start + i], 8);
    }
  }

  @Override
  public String toString() {
    // The end index is inclusive, so start 5 with length 3 prints <5::7>.
    return '<' + Integer.toString(start) + "::" + (start + length - 1) + '>';
  }
}
