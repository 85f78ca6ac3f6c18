package unnamed;

import java.io.File;

/**
 * Never caches anything: getFile always returns null and requestFile never calls the listener.
 */
public class NoOpFileCache implements FileCache {
    @Override
    public File getFile(CacheKey cacheKey) {
        return null;
    }

    @Override
    public void requestFile(CacheKey cacheKey, FileCache.Listener listener) {
    }
}
