/*
 * Glide cache key wrapping any non-null object; its in-memory identity comes from that object's
 * equals and hashCode.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKeyWrapper implements Key {
  public final Object wrappedObject;

  public ObjectKeyWrapper(@NonNull Object object) {
    // Null is rejected at construction, so equals and hashCode never meet a null.
    this.wrappedObject = Preconditions.checkNotNull(object);
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ObjectKeyWrapper) {
      ObjectKeyWrapper otherKey = (ObjectKeyWrapper) other;
      return wrappedObject.equals(otherKey.wrappedObject);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrappedObject.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest digest) {
    // Disk-cache identity comes from toString(), not equals(): two wrapped objects with the same
    // string give the same disk key.
    digest.update(wrappedObject.toString().getBytes(Key.CHARSET));
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + wrappedObject + '}';
  }
}
