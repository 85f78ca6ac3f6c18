package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MediaExtractor {
    void init();

    int read(ReadPositionHolder positionHolder) throws IOException;

    void release();

    /**
     * seek takes both a position and a time value, timeUs.
     */
    void seek(long position, long timeUs);

    long getPosition();

    void open(UpstreamReader dataSource, Uri uri, Map<String, List<String>> headers, long size, long position, ExtractorSink extractorOutput) throws IOException;

    /**
     * Builds an extractor for a given config.
     */
    interface ExtractorFactory {
        MediaExtractor create(ExtractorConfig config);
    }
}
