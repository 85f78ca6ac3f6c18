/*
 * Size-bounded Glide memory cache of resources keyed by Key, where each entry is measured by the
 * resource's own size.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * LRU cache of resources that notifies a listener when a resource is removed
 * and shrinks itself when the system reports memory pressure.
 */
public class MemoryTrimmingCache extends LruCache<Key, Resource<?>>
    implements MemoryCache {

  /**
   * Null until setResourceRemovedListener runs, so evictions before that call notify no one.
   */
  public MemoryCache.ResourceRemovedListener listener;

  public MemoryTrimmingCache(long maxSize) {
    super(maxSize);
  }

  @Override
  protected void onItemEvicted(@NonNull Key key, @Nullable Resource<?> resource) {
    if (listener != null && resource != null) {
      listener.onResourceRemoved(resource);
    }
  }

  @Override
  protected int getSize(@Nullable Resource<?> resource) {
    // The budget is counted in each resource's reported size; a null entry falls back to
    // LruCache's default size.
    return resource == null ? super.getSize(null) : resource.getSize();
  }

  @Override
  @SuppressLint("InlinedApi")
  public void trimMemory(int level) {
    // Pressure at TRIM_MEMORY_BACKGROUND or higher empties the cache. UI_HIDDEN up to just below
    // that, or RUNNING_CRITICAL, halves it, so a maxSize of 100 trims to 50. RUNNING_MODERATE and
    // RUNNING_LOW change nothing.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }

  @Override
  public void setResourceRemovedListener(@NonNull MemoryCache.ResourceRemovedListener listener) {
    this.listener = listener;
  }
}
