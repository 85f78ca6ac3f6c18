/*
 * Describes a named configuration snapshot with a version, kind, timeout, timestamp and a
 * string-to-string property map, and offers typed reads over that map. Builders come from
 * ConfigSnapshotImpl.Builder. builder() starts with an empty HashMap, and toBuilder() copies every
 * field plus a new copy of the map, so puts on that builder leave the source snapshot untouched.
 * putLong and putInt store numbers as decimal strings, which getLong and getInt parse back.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ConfigSnapshot {
  public abstract String getName();

  @Nullable
  public abstract Integer getVersion();

  public abstract SnapshotKind getKind();

  public abstract long getTimeout();

  public abstract long getTimestamp();

  public abstract Map<String, String> getPropertyMap();

  /**
   * This is a read-only view, not a copy, so later changes to the backing map still show through
   * it.
   */
  public final Map<String, String> getReadOnlyProperties() {
    return Collections.unmodifiableMap(getPropertyMap());
  }

  public final String getString(String key) {
    String value = getPropertyMap().get(key);
    // A missing key gives an empty string rather than null.
    return value == null ? "" : value;
  }

  public final long getLong(String key) {
    String value = getPropertyMap().get(key);
    // A missing key gives 0, but a present value that is not a decimal long, such as "abc", throws
    // NumberFormatException.
    return value == null ? 0 : Long.valueOf(value);
  }

  public final int getInt(String key) {
    String value = getPropertyMap().get(key);
    // A value outside the int range, such as "3000000000", throws NumberFormatException instead of
    // wrapping.
    return value == null ? 0 : Integer.valueOf(value);
  }

  public Builder toBuilder() {
    return new ConfigSnapshotImpl.Builder()
        .setName(getName())
        .setVersion(getVersion())
        .setKind(getKind())
        .setTimeout(getTimeout())
        .setTimestamp(getTimestamp())
        .setProperties(new HashMap<>(getPropertyMap()));
  }

  public static Builder builder() {
    // Starts with an empty mutable map so putProperty works without calling setProperties first.
    return new ConfigSnapshotImpl.Builder().setProperties(new HashMap<>());
  }

  /** Builder for {@link ConfigSnapshot}. */
  abstract public static class Builder {

    /** Sets config name. */
    public abstract Builder setName(String name);

    public abstract Builder setVersion(Integer version);

    /** Sets config kind. */
    public abstract Builder setKind(SnapshotKind kind);

    public abstract Builder setTimeout(long timeout);

    public abstract Builder setTimestamp(long timestamp);

    /** Sets properties. */
    public abstract Builder setProperties(Map<String, String> properties);

    public abstract Map<String, String> getPropertyMap();

    /**
     * Writes into whatever map getPropertyMap returns, so a map must already be set.
     */
    public final Builder putProperty(String key, String value) {
      getPropertyMap().put(key, value);
      return this;
    }

    /**
     * Stores the value as a decimal string, for example 42L becomes "42", which getLong reads
     * back.
     */
    public final Builder putLong(String key, long value) {
      getPropertyMap().put(key, String.valueOf(value));
      return this;
    }

    public final Builder putInt(String key, int value) {
      getPropertyMap().put(key, String.valueOf(value));
      return this;
    }

    public abstract ConfigSnapshot build();
  }
}
