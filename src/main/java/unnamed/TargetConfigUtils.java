package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Utility for retrieving commonly used values in {@link TargetConfig}.
 *
 * @param <T> The type of target this TargetConfig is used for.
 */
public final class TargetConfigUtils<T> {

  /**
   * Retrieves the value for
   * {@link TargetConfig#OPTION_TARGET_NAME}, returning
   * {@code valueIfMissing} if it doesn't exist.
   */
  @Nullable
  public static String retrieveTargetNameOrDefault(TargetConfig config,
                                                   @Nullable String valueIfMissing) {
    // valueIfMissing may be null, so the result can be null.
    return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, valueIfMissing);
  }

  /**
   * Retrieves the value for {@link TargetConfig#OPTION_TARGET_NAME}.
   */
  @NonNull
  public static String getTargetName(TargetConfig config) {
    // No fallback is given here. Use retrieveTargetNameOrDefault when the option may be absent.
    return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
  }

  /**
   * Retrieves the value for {@link TargetConfig#OPTION_TARGET_CLASS}.
   */
  @NonNull
  public static Class getTargetClass(TargetConfig config) {
    // Same rule as getTargetName. A missing option gets no default.
    return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
  }

  /**
   * Retrieves the value for {@link TargetConfig#OPTION_TARGET_CLASS},
   * returning {@code valueIfMissing} if it doesn't exist.
   */
  @Nullable
  public static Class getTargetClassOrDefault(TargetConfig config,
                                              @Nullable Class valueIfMissing) {
    return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, valueIfMissing);
  }
}
