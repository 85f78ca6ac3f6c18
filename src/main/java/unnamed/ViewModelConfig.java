/*
 * Describes one named key and value entry that carries a Status and a ConfigData. Instances come
 * from builder(), which returns a ViewModelConfigImpl.BuilderImpl.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class ViewModelConfig {
  public enum Status {
    OK,
    BAD_CONFIG
  }

  @NonNull
  public static Builder builder() {
    return new ViewModelConfigImpl.BuilderImpl();
  }

  @Nullable
  public abstract Status status();

  @Nullable
  public abstract String name();

  @Nullable
  public abstract String key();

  @Nullable
  public abstract String value();

  @Nullable
  public abstract ConfigData config();

  /**
   * Each setter takes a non-null value and returns a Builder, so calls can be chained before
   * build.
   */
  abstract public static class Builder {
    @NonNull
    public abstract Builder setStatus(@NonNull Status value);

    @NonNull
    public abstract Builder setConfig(@NonNull ConfigData value);

    @NonNull
    public abstract Builder setName(@NonNull String value);

    @NonNull
    public abstract Builder setKey(@NonNull String value);

    @NonNull
    public abstract Builder setValue(@NonNull String value);

    @NonNull
    public abstract ViewModelConfig build();
  }
}
