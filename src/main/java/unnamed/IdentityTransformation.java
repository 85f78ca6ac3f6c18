package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Returns the input unchanged. One shared instance serves every Z.
 */
public class IdentityTransformation<Z> implements ResourceTransformation2<Z, Z> {
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

    /**
     * The unchecked cast holds because transform never touches Z values.
     */
    public static <Z> ResourceTransformation2<Z, Z> get() {
        return (ResourceTransformation2<Z, Z>) IDENTITY;
    }

    @Override
    @Nullable
    public Resource<Z> transform(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }
}
