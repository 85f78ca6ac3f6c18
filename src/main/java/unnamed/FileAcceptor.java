/*
 * Single-method predicate that judges an object against a file and Glide options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileAcceptor<T>{
    boolean accept(@NonNull T object, @NonNull File file, @NonNull Options options);
}
