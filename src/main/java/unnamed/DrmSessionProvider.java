package unnamed;

import com.google.android.exoplayer2.drm.IlIIlIlIllIlI;

/**
 * Supplies a DRM session for the given item. It has a single abstract method, so a lambda can
 * implement it.
 */
public interface DrmSessionProvider {
    IlIIlIlIllIlI provideDrmSession(com.google.android.exoplayer2.llIIllIlllIllll item);
}
