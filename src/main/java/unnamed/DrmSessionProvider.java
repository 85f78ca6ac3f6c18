/*
 * Supplies a DrmSessionManager for a given ExoPlayer MediaItem.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public interface DrmSessionProvider {
    DrmSessionManager provideDrmSession(com.google.android.exoplayer2.MediaItem item);
}
