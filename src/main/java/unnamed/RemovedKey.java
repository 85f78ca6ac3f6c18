/*
 * Wraps a Glide Key, so that toString renders it as "Removed[<key>]".
 */
package unnamed;

import com.bumptech.glide.load.Key;

public final class RemovedKey {
    public final Key key;

    public RemovedKey(Key key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "Removed[" + key + "]";
    }
}
