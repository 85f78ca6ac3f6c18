/*
 * A Glide transformation that returns every resource unchanged and adds nothing to the disk cache
 * key. One shared instance serves all types through an unchecked cast in getInstance, since
 * transform never touches the resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation2<T> implements com.bumptech.glide.load.Transformation<T> {
    public static final com.bumptech.glide.load.Transformation<?> INSTANCE = new IdentityTransformation2<>();

    @NonNull
    public static <T> IdentityTransformation2<T> getInstance() {
        return (IdentityTransformation2) INSTANCE;
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
