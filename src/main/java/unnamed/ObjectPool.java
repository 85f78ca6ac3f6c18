/*
 * A pool of reusable Glide Poolable objects: recycle stores up to 20, and acquire hands back a
 * stored one or builds a fresh one.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool = CollectionsFactory.createQueue(20);

    public abstract T create();

    // Keeps at most 20 instances for reuse
    public void recycle(T obj) {
        if (pool.size() < 20) {
            pool.offer(obj);
        }
    }

    public T acquire() {
        T item = pool.poll();
        // When the queue is empty, poll gives null and a new instance comes from create().
        return item == null ? create() : item;
    }
}
