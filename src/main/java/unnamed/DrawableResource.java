/*
 * Holds one non-null Drawable as a Glide resource. get hands out a new copy built from the
 * drawable's constant state when there is one. initialize prepares the bitmap behind a
 * BitmapDrawable, or a GifDrawable's first frame, for drawing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        // Null is rejected here, so get and initialize can rely on a drawable being present.
        this.drawable = (T) Preconditions.checkNotNull(t);
    }

    @Override // Resource
    @NonNull
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Callers get separate instances that share the constant state; without a constant state,
        // every call returns the same instance.
        return constantState == null ? this.drawable : (T) constantState.newDrawable();
    }

    @Override // unnamed.Initializable
    public void initialize() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).getFirstFrame().prepareToDraw();
        }
    }
}
