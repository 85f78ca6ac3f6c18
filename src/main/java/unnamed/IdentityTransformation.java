/*
 * Glide transcoder that returns its input resource unchanged, for when the decoded and requested
 * types are the same. One stateless shared instance serves every type through the unchecked cast
 * in get.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTransformation<Z> implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, Z> {
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

    public static <Z> com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, Z> get() {
        return (com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Override
    @Nullable
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }
}
