/*
 * Declares a media extractor contract built on ExoPlayer types. open takes a data reader, a URI,
 * headers, a size, a position and an ExtractorOutput. read takes a PositionHolder, and seek,
 * getPosition and release complete the contract. ExtractorFactory creates an instance for a given
 * PlayerId.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MediaExtractor {
    void init();

    int read(PositionHolder positionHolder) throws IOException;

    void release();

    void seek(long position, long timeUs);

    long getPosition();

    void open(DataReader dataSource, Uri uri, Map<String, List<String>> headers, long size, long position, ExtractorOutput extractorOutput) throws IOException;

    interface ExtractorFactory {
        MediaExtractor create(PlayerId config);
    }
}
