package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;

/**
 * Extracts media data from a container format.
 */
public interface Extractor {

  /**
   * Initializes the extractor with an {@link ExtractorOutput}.
   *
   * @param output An {@link ExtractorOutput} to receive extracted data.
   */
  void init(ExtractorOutput output);

  /**
   * Returns whether this extractor can extract samples from the {@link ExtractorInput}.
   *
   * @return {@code true} if the input is in a format supported by this extractor, {@code false}
   *     otherwise.
   */
  boolean sniff(ExtractorInput input) throws IOException;

  /**
   * Extracts media samples from the {@code input}.
   */
  int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

  /**
   * Notifies the extractor that a seek has occurred.
   *
   * @param position The byte offset in the media stream from which data will be provided after the
   *     seek.
   * @param timeUs The seek time in microseconds.
   */
  void seek(long position, long timeUs);

  /**
   * Releases all kept resources.
   */
  void release();

}
