package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

/**
 * Utility for working with {@link CacheMetadata} instances.
 */

public final class CacheMetadataUtil {

    /**
     * Returns redirection URI from {@code metadata}.
     *
     * @return redirection URI, or {@code null} if not enough information is found.
     */
    @Nullable
    public static Uri getRedirectUri(ContentMetadata metadata) {
        // A missing key yields null, so Uri.parse is skipped and null returned.
        String redirectedUri = metadata.get("exo_redir", /* defaultValue= */ (String) null);
        return redirectedUri != null ? Uri.parse(redirectedUri) : null;
    }

    /**
     * Returns content length from {@code metadata}.
     *
     * @return content length, or -1 if it is not set.
     */
    public static long getContentLength(ContentMetadata metadata) {
        // -1 distinguishes an unset length from a real length of zero.
        return metadata.get("exo_len", -1L);
    }
}
