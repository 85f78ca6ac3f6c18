package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Options for one image load, filled from a Builder. Every field except fallbackDrawable is public
 * and non-final, so a built request can still be changed in place.
 */
public class ImageRequest2 {
    public boolean cacheEnabled;
    public boolean fadeIn;
    public boolean autoRotate;
    public boolean useMemoryCache;
    public int rotation;
    public int quality;
    public int priority;
    public boolean circular;
    public Object source;
    public boolean centerCrop = false;
    public ImageView target;
    public int targetWidth;
    public int targetHeight;
    public int maxWidth;
    public int maxHeight;
    public int errorResId;
    public int placeholderResId;
    public RoundedCornersTransformation.CornerType scaleType;
    public int sampleSizeValue;
    public float aspectRatio;
    /**
     * Assigned only in the constructor. The Builder has no setter for it, so it comes from the
     * Builder's public field and is null unless that field was set directly.
     */
    public final RequestListener<Drawable> fallbackDrawable;
    public Target<Drawable> drawableTransform;
    public Target<Bitmap> bitmapTransform;
    public boolean progressive;
    public boolean prefetch = false;
    /**
     * Defaults to true here and in the Builder. Of the Builder's setters, only setPrefetch clears
     * it.
     */
    public boolean cdnRewriteEnabled = true;

    public boolean getCdnRewriteEnabled() {
        return cdnRewriteEnabled;
    }

    public boolean getCircular() {
        return circular;
    }

    public RequestListener<Drawable> getFallbackDrawable() {
        return fallbackDrawable;
    }

    public Object getSource() {
        return source;
    }

    public boolean getCenterCrop() {
        return centerCrop;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public ImageView getTarget() {
        return target;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean getUseMemoryCache() {
        return useMemoryCache;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public boolean getPrefetch() {
        return prefetch;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public Target<Drawable> getDrawableTransform() {
        return drawableTransform;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public boolean getProgressive() {
        return progressive;
    }

    public boolean getAutoRotate() {
        return autoRotate;
    }

    public int getQuality() {
        return quality;
    }

    public Target<Bitmap> getBitmapTransform() {
        return bitmapTransform;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Copies the Builder's values once, through its static peek helpers. Later changes to the
     * Builder do not reach this request, but the source, target and transforms are shared by
     * reference.
     */
    public ImageRequest2(final Builder builder) {
        this.source = Builder.peekSource(builder);
        this.target = Builder.peekTarget(builder);
        this.placeholderResId = Builder.peekErrorResId(builder);
        this.errorResId = Builder.peekMaxWidth(builder);
        this.centerCrop = Builder.peekCenterCrop(builder);
        this.bitmapTransform = Builder.peekBitmapTransform(builder);
        this.drawableTransform = Builder.peekPlaceholderDrawable(builder);
        this.useMemoryCache = Builder.peekHasQuality(builder);
        this.progressive = Builder.peekHasFlag(builder);
        this.maxWidth = Builder.peekQualityLevel(builder);
        this.maxHeight = Builder.peekMaxHeight(builder);
        this.cacheEnabled = Builder.peekCircular(builder);
        this.fadeIn = Builder.peekAutoRotate(builder);
        this.circular = builder.fadeIn;
        this.autoRotate = builder.hasLock;
        this.prefetch = builder.hasPlaceholder;
        this.rotation = builder.placeholderResId;
        this.quality = builder.width;
        this.priority = Builder.peekHeight(builder);
        this.fallbackDrawable = Builder.peekFallbackDrawable(builder);
        this.scaleType = Builder.peekScaleType(builder);
        this.aspectRatio = Builder.peekAspectRatio(builder);
        this.sampleSizeValue = Builder.peekSampleSize(builder);
        this.cdnRewriteEnabled = Builder.peekCdnRewriteEnabled(builder);
    }

    /**
     * Mutable and unsynchronized; every setter returns this for chaining. Setters that take no
     * argument can only switch their flag on.
     */
    public static class Builder {
        public float aspectRatio;
        public Object source;
        public ImageView target;
        public boolean cdnRewriteEnabled;
        public boolean centerCrop;
        public int errorResId;
        public int placeholderResId;
        public int maxWidth;
        public int maxHeight;
        public int priority;
        public boolean circular;
        public boolean hasQuality;
        public boolean autoRotate;
        public int rotation;
        public boolean hasFlag;
        public int qualityLevel;
        public boolean fadeIn;
        public boolean hasLock;
        public boolean hasPlaceholder;
        public RoundedCornersTransformation.CornerType scaleType;
        public RequestListener<Drawable> fallbackDrawable;
        public int width;
        public int height;
        public Target<Drawable> placeholderDrawable;
        public Target<Bitmap> bitmapTransform;
        public int sampleSize;

        /**
         * Boolean fields already default to false. Only cdnRewriteEnabled starts as true.
         */
        public Builder() {
            this.cdnRewriteEnabled = true;
            this.centerCrop = false;
            this.hasQuality = false;
            this.hasFlag = false;
            this.autoRotate = false;
        }

        public Builder setFlag() {
            this.hasLock = true;
            return this;
        }

        public Builder setAutoRotate() {
            this.autoRotate = true;
            return this;
        }

        public Builder setUseMemoryCache(final boolean b) {
            this.autoRotate = b;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setTargetWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setQuality() {
            this.hasQuality = true;
            return this;
        }

        public Builder setQualityLevel(int qualityLevel) {
            this.qualityLevel = qualityLevel;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setCircular(boolean circular) {
            this.circular = circular;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setFadeIn() {
            this.fadeIn = true;
            return this;
        }

        /**
         * Sets hasPlaceholder together with the id and scale type. A null scaleType is stored as
         * given.
         */
        public Builder setPlaceholder(final int placeholderResId, RoundedCornersTransformation.CornerType scaleType) {
            this.hasPlaceholder = true;
            this.placeholderResId = placeholderResId;
            this.scaleType = scaleType;
            return this;
        }

        public Builder setCenterCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder setBitmapTransform(Target<Bitmap> bitmapTransform) {
            this.bitmapTransform = bitmapTransform;
            return this;
        }

        /**
         * Also switches centerCrop on. No setter switches it off again, so once this is called the
         * request always has centerCrop set.
         */
        public Builder setAspectRatio(float aspectRatio, int sampleSize) {
            this.centerCrop = true;
            this.aspectRatio = aspectRatio;
            this.sampleSize = sampleSize;
            return this;
        }

        public Builder setSource(Object o) {
            // When enabled, image URLs on the primary CDN host are redirected to the alternate host.
            if (ApiConstants.useBackupCdn) {
                // Only String sources can be rewritten. Any other object, including null, is
                // stored unchanged by the assignment below.
                if (o instanceof String) {
                    String strOriginImageUrl = (String) o;
                    if (strOriginImageUrl.contains("cdn1.images.example")) {
                        // replace swaps every occurrence of the host, not just the first. A URL
                        // that contains it twice gets both rewritten.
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
         * Both values are stored as given; zero and negative sizes are not checked.
         */
        public Builder setSize(final int width, final int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setPrefetch() {
            this.cdnRewriteEnabled = false;
            return this;
        }

        /**
         * Each call makes a new request from the Builder's current values, so one Builder can
         * produce several requests.
         */
        public ImageRequest2 build() {
            return new ImageRequest2(this);
        }

        /**
         * Static accessors read by the ImageRequest2 constructor. They return the raw fields with
         * no defaults or checks applied.
         */
        public static Object peekSource(final Builder builder) {
            return builder.source;
        }

        public static ImageView peekTarget(final Builder builder) {
            return builder.target;
        }

        public static int peekErrorResId(final Builder builder) {
            return builder.errorResId;
        }

        public static int peekMaxWidth(final Builder builder) {
            return builder.maxWidth;
        }

        public static boolean peekCenterCrop(final Builder builder) {
            return builder.centerCrop;
        }

        public static Target peekBitmapTransform(Builder builder) {
            return builder.bitmapTransform;
        }

        public static Target peekPlaceholderDrawable(Builder builder) {
            return builder.placeholderDrawable;
        }

        public static boolean peekHasQuality(final Builder builder) {
            return builder.hasQuality;
        }

        public static boolean peekAutoRotate(final Builder builder) {
            return builder.autoRotate;
        }

        public static boolean peekHasFlag(final Builder builder) {
            return builder.hasFlag;
        }

        public static int peekQualityLevel(final Builder builder) {
            return builder.qualityLevel;
        }

        public static boolean peekCircular(final Builder builder) {
            return builder.circular;
        }

        public static int peekMaxHeight(final Builder builder) {
            return builder.maxHeight;
        }

        public static int peekHeight(final Builder builder) {
            return builder.height;
        }

        public static boolean peekCdnRewriteEnabled(final Builder builder) {
            return builder.cdnRewriteEnabled;
        }

        public static RequestListener peekFallbackDrawable(Builder builder) {
            return builder.fallbackDrawable;
        }

        public static int peekSampleSize(final Builder builder) {
            return builder.sampleSize;
        }

        public static float peekAspectRatio(final Builder builder) {
            return builder.aspectRatio;
        }

        public static RoundedCornersTransformation.CornerType peekScaleType(Builder builder) {
            return builder.scaleType;
        }
    }
}
