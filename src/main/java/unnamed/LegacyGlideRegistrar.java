/*
 * Contract for code that adds custom components to a Glide Registry, given the context and the
 * Glide instance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideRegistrar {

    void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry);
}
