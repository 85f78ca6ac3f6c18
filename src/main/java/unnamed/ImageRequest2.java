/*
 * Collects the options for one image load, typed for Glide listeners and targets: callers chain
 * Builder setters, then build() copies the builder's current field values into a new ImageRequest2
 * whose getters expose them to the loading code. Setters may be called in any order, and a later
 * call for the same field overwrites the earlier value. Because values are copied at build time,
 * changing the builder afterwards leaves requests already built unchanged. Object values such as
 * the source, the ImageView and the targets are the same references the builder held, not copies.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Options for one image load, filled from a Builder. Every field except requestListener is public
 * and non-final, so a built request can still be changed in place.
 */
public class ImageRequest2 {
    public boolean skipMemoryCache;
    public boolean blur;
    public boolean dontAnimate;
    public boolean asBitmap;
    /**
     * Only set through setRoundedCorners, which sets it together with roundedCorners and
     * cornerType, so a nonzero radius always comes with roundedCorners true when the builder is
     * used.
     */
    public int cornerRadius;
    /**
     * Set together with blurSampling by the builder's setBlurRadius, which does not touch the blur
     * flag, so a radius alone does not enable blurring.
     */
    public int blurRadius;
    public int blurSampling;
    public boolean circleCrop;
    /**
     * The object handed to setSource, with its host rewritten when it was a String that setSource
     * redirected.
     */
    public Object source;
    public boolean centerCrop = false;
    public ImageView target;
    public int targetWidth;
    public int targetHeight;
    public int maxWidth;
    public int diskCacheMode;
    public int errorResId;
    public int placeholderResId;
    /**
     * Stored exactly as passed to setRoundedCorners, so it is null when rounded corners were never
     * requested.
     */
    public RoundedCornersTransformation.CornerType cornerType;
    /**
     * borderColor and borderWidth are only set together through setBorder, which also turns
     * centerCrop on.
     */
    public int borderColor;
    public float borderWidth;
    public final RequestListener<Drawable> requestListener;
    public Target<Drawable> drawableTarget;
    public Target<Bitmap> bitmapTarget;
    public boolean asDrawable;
    public boolean roundedCorners = false;
    /**
     * Defaults to true here and in the Builder. Of the Builder's setters, only
     * setNoLoadingAnimation clears it.
     */
    public boolean loadingAnimation = true;

    public boolean getLoadingAnimation() {
        return loadingAnimation;
    }

    public boolean getCircleCrop() {
        return circleCrop;
    }

    public RequestListener<Drawable> getRequestListener() {
        return requestListener;
    }

    public Object getSource() {
        return source;
    }

    public boolean getCenterCrop() {
        return centerCrop;
    }

    public boolean getBlur() {
        return blur;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public ImageView getTarget() {
        return target;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean getAsBitmap() {
        return asBitmap;
    }

    public int getDiskCacheMode() {
        return diskCacheMode;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public boolean getRoundedCorners() {
        return roundedCorners;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public Target<Drawable> getDrawableTarget() {
        return drawableTarget;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean getAsDrawable() {
        return asDrawable;
    }

    public boolean getDontAnimate() {
        return dontAnimate;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public Target<Bitmap> getBitmapTarget() {
        return bitmapTarget;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public ImageRequest2(final Builder builder) {
        // The static peek accessors and the direct field reads below return the same builder
        // fields, so mixing the two forms makes no difference to the copied values.
        this.source = Builder.peekSource(builder);
        this.target = Builder.peekTarget(builder);
        this.placeholderResId = Builder.peekPlaceholderResId(builder);
        this.errorResId = Builder.peekErrorResId(builder);
        this.centerCrop = Builder.peekCenterCrop(builder);
        this.bitmapTarget = Builder.peekBitmapTarget(builder);
        this.drawableTarget = Builder.peekDrawableTarget(builder);
        this.asBitmap = Builder.peekAsBitmap(builder);
        this.asDrawable = Builder.peekAsDrawable(builder);
        // maxWidth receives the builder's qualityLevel, which only setQualityLevel writes.
        this.maxWidth = Builder.peekQualityLevel(builder);
        this.diskCacheMode = Builder.peekDiskCacheMode(builder);
        this.skipMemoryCache = Builder.peekSkipMemoryCache(builder);
        this.blur = Builder.peekBlur(builder);
        this.circleCrop = builder.circleCrop;
        this.dontAnimate = builder.dontAnimate;
        this.roundedCorners = builder.roundedCorners;
        this.cornerRadius = builder.cornerRadius;
        this.blurRadius = builder.blurRadius;
        this.blurSampling = Builder.peekBlurSampling(builder);
        this.requestListener = Builder.peekRequestListener(builder);
        this.cornerType = Builder.peekCornerType(builder);
        this.borderWidth = Builder.peekBorderWidth(builder);
        this.borderColor = Builder.peekBorderColor(builder);
        // A builder that never called setNoLoadingAnimation hands over true here, so built
        // requests animate by default.
        this.loadingAnimation = Builder.peekLoadingAnimation(builder);
    }

    /**
     * A single builder can produce several requests: each build() reads the current field values,
     * so setters called between two builds only affect the later request.
     */
    public static class Builder {
        public float borderWidth;
        public Object source;
        public ImageView target;
        public boolean loadingAnimation;
        public boolean centerCrop;
        public int placeholderResId;
        public int cornerRadius;
        public int errorResId;
        public int diskCacheMode;
        public int priority;
        public boolean skipMemoryCache;
        public boolean asBitmap;
        public boolean blur;
        public int rotation;
        public boolean asDrawable;
        public int qualityLevel;
        public boolean circleCrop;
        public boolean dontAnimate;
        public boolean roundedCorners;
        public RoundedCornersTransformation.CornerType cornerType;
        public RequestListener<Drawable> requestListener;
        public int blurRadius;
        public int blurSampling;
        public Target<Drawable> drawableTarget;
        public Target<Bitmap> bitmapTarget;
        public int borderColor;

        /**
         * Boolean fields already default to false. Only loadingAnimation starts as true.
         */
        public Builder() {
            this.loadingAnimation = true;
            this.centerCrop = false;
            this.asBitmap = false;
            this.asDrawable = false;
            this.blur = false;
        }

        public Builder setDontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        public Builder setBlur() {
            this.blur = true;
            return this;
        }

        /**
         * Unlike setBlur, this can also clear the flag; for example, setBlur().setBlurred(false)
         * leaves blur false.
         */
        public Builder setBlurred(final boolean b) {
            this.blur = b;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setAsBitmap() {
            this.asBitmap = true;
            return this;
        }

        public Builder setQualityLevel(int qualityLevel) {
            this.qualityLevel = qualityLevel;
            return this;
        }

        public Builder setDiskCacheMode(int diskCacheMode) {
            this.diskCacheMode = diskCacheMode;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setCircleCrop() {
            this.circleCrop = true;
            return this;
        }

        /**
         * Sets roundedCorners together with the radius and corner type. A null cornerType is
         * stored as given.
         */
        public Builder setRoundedCorners(final int cornerRadius, RoundedCornersTransformation.CornerType cornerType) {
            this.roundedCorners = true;
            this.cornerRadius = cornerRadius;
            this.cornerType = cornerType;
            return this;
        }

        public Builder setCenterCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder setBitmapTarget(Target<Bitmap> bitmapTarget) {
            this.bitmapTarget = bitmapTarget;
            return this;
        }

        /**
         * centerCrop is forced true as a side effect, and no builder setter turns it back off, so
         * a border always comes with center cropping.
         */
        public Builder setBorder(float borderWidth, int borderColor) {
            this.centerCrop = true;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            return this;
        }

        /**
         * Only String sources are examined, and every occurrence of the primary host in the string
         * is replaced. Null and non-String sources are stored unchanged. The flag is read when
         * this setter runs, so changing it later does not rewrite a source that is already set.
         */
        public Builder setSource(Object o) {
            // When enabled, image URLs on the primary CDN host are redirected to the alternate host.
            if (ApiConstants.useBackupCdn) {
                if (o instanceof String) {
                    String strOriginImageUrl = (String) o;
                    if (strOriginImageUrl.contains("cdn1.images.example")) {
                        this.source = strOriginImageUrl.replace("cdn1.images.example", "cdn3.images.example");
                        return this;
                    }
                }
            }
            this.source = o;
            return this;
        }

        public Builder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder setMaxWidth(final int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Stores both values but leaves blur as it is; to blur the image, also call setBlur or
         * setBlurred(true).
         */
        public Builder setBlurRadius(final int blurRadius, final int blurSampling) {
            this.blurRadius = blurRadius;
            this.blurSampling = blurSampling;
            return this;
        }

        public Builder setNoLoadingAnimation() {
            this.loadingAnimation = false;
            return this;
        }

        /**
         * Each call returns a new, independent request built from the builder's state at that
         * moment.
         */
        public ImageRequest2 build() {
            return new ImageRequest2(this);
        }

        /**
         * These static readers serve the ImageRequest2 constructor; each returns its builder field
         * as is, with no defaulting or validation.
         */
        public static Object peekSource(final Builder builder) {
            return builder.source;
        }

        public static ImageView peekTarget(final Builder builder) {
            return builder.target;
        }

        public static int peekPlaceholderResId(final Builder builder) {
            return builder.placeholderResId;
        }

        public static int peekErrorResId(final Builder builder) {
            return builder.errorResId;
        }

        public static boolean peekCenterCrop(final Builder builder) {
            return builder.centerCrop;
        }

        public static Target peekBitmapTarget(Builder builder) {
            return builder.bitmapTarget;
        }

        public static Target peekDrawableTarget(Builder builder) {
            return builder.drawableTarget;
        }

        public static boolean peekAsBitmap(final Builder builder) {
            return builder.asBitmap;
        }

        public static boolean peekBlur(final Builder builder) {
            return builder.blur;
        }

        public static boolean peekAsDrawable(final Builder builder) {
            return builder.asDrawable;
        }

        public static int peekQualityLevel(final Builder builder) {
            return builder.qualityLevel;
        }

        public static boolean peekSkipMemoryCache(final Builder builder) {
            return builder.skipMemoryCache;
        }

        public static int peekDiskCacheMode(final Builder builder) {
            return builder.diskCacheMode;
        }

        public static int peekBlurSampling(final Builder builder) {
            return builder.blurSampling;
        }

        public static boolean peekLoadingAnimation(final Builder builder) {
            return builder.loadingAnimation;
        }

        public static RequestListener peekRequestListener(Builder builder) {
            return builder.requestListener;
        }

        public static int peekBorderColor(final Builder builder) {
            return builder.borderColor;
        }

        public static float peekBorderWidth(final Builder builder) {
            return builder.borderWidth;
        }

        public static RoundedCornersTransformation.CornerType peekCornerType(Builder builder) {
            return builder.cornerType;
        }
    }
}
