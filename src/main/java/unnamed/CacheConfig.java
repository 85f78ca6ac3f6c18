/*
 * Immutable cache settings built with AutoValue, which generates the implementation and builder.
 * DEFAULT fixes the standard limits. Every property is a primitive, so build() throws
 * IllegalStateException if any builder setter was not called.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheConfig {
    public static final CacheConfig DEFAULT = builder()
        .maxBytes(10 * 1024 * 1024L)        // 10 MB
        .maxEntries(200)
        .maxFiles(10_000)
        .maxAgeMillis(7L * 24 * 60 * 60 * 1000)  // 7 days
        .bufferSize(80 * 1024)
        .build();

    public abstract long getMaxBytes();
    public abstract int getMaxEntries();
    public abstract int getMaxFiles();
    public abstract long getMaxAgeMillis();
    public abstract int getBufferSize();

    public static Builder builder() {
        return new AutoValue_CacheConfig.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder maxBytes(long maxBytes);
        public abstract Builder maxEntries(int maxEntries);
        public abstract Builder maxFiles(int maxFiles);
        public abstract Builder maxAgeMillis(long maxAgeMillis);
        public abstract Builder bufferSize(int bufferSize);
        public abstract CacheConfig build();
    }
}
