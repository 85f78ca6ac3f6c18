/*
 * Turns an ImageRequest2 into a Glide load for a view or target. load first checks the context
 * with isContextValid, then takes RequestOptions from buildRequestOptions, may swap in a spinning
 * placeholder, and takes the model from resolveModel. It then picks one of three request shapes: a
 * bitmap target, a drawable target, or a drawable request with an optional cross-fade and a
 * listener. buildRequestOptions maps the request's flags onto options in a fixed order, so later
 * settings replace earlier ones.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.vallavan.hktk.videochat.R;

public class GlideImageLoader implements ReportLauncher {

    /**
     * Returns false for null and for an Activity that is destroyed or finishing; any other
     * context, such as an Application, passes. Glide.with rejects a destroyed Activity with an
     * exception, so load stops here instead.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            if (ac.isDestroyed() || ac.isFinishing()) return false;
        }
        return true;
    }

    @Override
    public void load(Context context, ImageRequest2 request) {
        if (!isContextValid(context)) {
            return;
        }

        // Built before the spinner check so the spinner can replace the placeholder id set inside
        // buildRequestOptions.
        RequestOptions options = buildRequestOptions(request);

        // The spinner is used only when no placeholder id was given and the loading animation is
        // on. A nonzero placeholder id always wins.
        if (request.getPlaceholderResId() == 0 && request.getLoadingAnimation()) {
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(30f);
            drawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.timo_));
            // Started before it is attached so it animates while the request runs; the stroke
            // width of 5 and the radius of 30 are in pixels.
            drawable.start();
            options = options.placeholder(drawable);
        }

        Object model = resolveModel(request);
        // Branch order sets precedence: asBitmap beats asDrawable. Only the last branch
        // applies the cross-fade, the request listener and the target.
        if (request.getAsBitmap()) {
            Glide.with(context)
                    .asBitmap()
                    .load(model)
                    .apply(options)
                    .into(request.getBitmapTarget());
        } else if (request.getAsDrawable()) {
            Glide.with(context)
                    .asDrawable()
                    .load(model)
                    .apply(options)
                    .into(request.getDrawableTarget());
        } else {
            // With cross-fade enabled the placeholder fades out while the image fades in, rather
            // than the image being drawn over it.
            DrawableCrossFadeFactory imageOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(model)
                    .apply(options);
            if (request.getLoadingAnimation()) {
                requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(imageOptions));
            }
            requestBuilder
                    .listener(request.getRequestListener())
                    .into(request.getTarget());
        }
    }

    /**
     * Order matters here: in Glide each transform call replaces the one before. With several flags
     * set, roundedCorners beats blur, blur beats circleCrop and circleCrop beats centerCrop. The
     * error drawable set first is replaced further down when errorResId is 0.
     */
    public final RequestOptions buildRequestOptions(ImageRequest2 request) {
        RequestOptions options = new RequestOptions()
                .placeholder(request.getPlaceholderResId())
                .error(request.getErrorResId());

        if (request.getCenterCrop()) {
            options = options.centerCrop();
        }

        if (request.getCircleCrop()) {
            options = options.circleCrop();
        }

        if (request.getDontAnimate()) {
            options = options.dontAnimate();
        }

        // Both sizes must be nonzero, so width 200 with height 0 leaves Glide's own sizing in
        // place.
        if (request.getTargetHeight() != 0 && request.getTargetWidth() != 0) {
            options = options.override(request.getTargetWidth(), request.getTargetHeight());
        }

        if (request.getBlur()) {
            // Blur radius 0 selects the no-argument constructor, and the sampling is then unused.
            if(request.getBlurRadius()==0){
                options = options.transform(new BlurTransformation());
            }
            else {
                options = options.transform(new BlurTransformation(request.getBlurRadius(), request.getBlurSampling()));
            }
        }
        // An errorResId of 0 falls back to a default avatar: the round variant when centerCrop is
        // set, the plain one otherwise.
        if (request.getErrorResId() == 0) {
            if (request.getCenterCrop()) {
                options = options.error(R.drawable.ic_default_header_female_round);
            } else {
                options = options.error(R.drawable.ic_default_header_female);
            }
        }

        if (request.getRoundedCorners()) {
            options = options.transform(new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(request.getCornerRadius())
            ));
        }
        // Mode 1 turns the disk cache off, 3 caches everything, 4 caches only source data and 5
        // caches only decoded resources.
        DiskCacheStrategy diskCacheStrategy;
        // Case 2 and every unlisted value, e.g. 0 or 7, share the default strategy.
        switch (request.getDiskCacheMode()) {
            case 1: diskCacheStrategy = DiskCacheStrategy.NONE; break;
            case 2:
            default: diskCacheStrategy = DiskCacheStrategy.AUTOMATIC; break;
            case 3: diskCacheStrategy = DiskCacheStrategy.ALL; break;
            case 4: diskCacheStrategy = DiskCacheStrategy.DATA; break;
            case 5: diskCacheStrategy = DiskCacheStrategy.RESOURCE; break;
        }
        options = options.diskCacheStrategy(diskCacheStrategy);
        // Set apart from the disk mode; true bypasses the memory cache for this load only.
        options = options.skipMemoryCache(request.getSkipMemoryCache());

        return options;
    }

    /**
     * Glide receives the source unchanged, whatever type it holds.
     */
    public final Object resolveModel(ImageRequest2 request) {
        return request.getSource();
    }
}
