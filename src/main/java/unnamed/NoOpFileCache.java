/*
 * A Glide disk cache that keeps nothing: every lookup misses, and requestFile never calls its
 * listener.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class NoOpFileCache implements DiskCache {
    @Override
    public File getFile(Key cacheKey) {
        return null;
    }

    @Override
    public void requestFile(Key cacheKey, DiskCache.Listener listener) {
    }
}
