package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.vallavan.hktk.videochat.R;

public class GlideImageLoader implements ReportLauncher {

    /**
     * Null, or an Activity that is destroyed or finishing, is invalid. Any other Context, such as
     * an Application, passes.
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
        // Loads for an invalid context are dropped silently; no placeholder, error drawable or
        // target callback follows.
        if (!isContextValid(context)) {
            return;
        }

        RequestOptions options = buildRequestOptions(request);

        // The spinner is used only when no placeholder id was given and CDN rewrite is on. A
        // nonzero placeholder id always wins.
        if (request.getPlaceholderResId() == 0 && request.getCdnRewriteEnabled()) {
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            // CircularProgressDrawable takes stroke width and center radius in pixels, not dp.
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(30f);
            drawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.timo_));
            drawable.start();
            options = options.IIIlIIlllIIllll(drawable);
        }

        Object model = resolveModel(request);
        // Branch order sets precedence: useMemoryCache beats progressive. Only the last branch
        // applies CDN rewrite, the fallback drawable and the target.
        if (request.getUseMemoryCache()) {
            Glide.lllIlllIIIIlllI(context)
                    .IllIlIIlIIll()
                    .IlIlllllIl(model)
                    .lllIlllIIIIlllI(options)
                    .llIlIIlIIlIlIlI(request.getBitmapTransform());
        } else if (request.getProgressive()) {
            Glide.lllIlllIIIIlllI(context)
                    .IIIlIlllllIIII()
                    .IlIlllllIl(model)
                    .lllIlllIIIIlllI(options)
                    .llIlIIlIIlIlIlI(request.getDrawableTransform());
        } else {
            DrawableCrossFadeFactory imageOptions = new DrawableCrossFadeFactory.lllIlllIIIIlllI().lllllIllIIIIIll(true).lllIlllIIIIlllI();

            llIIIllIlIlIl requestBuilder = Glide.lllIlllIIIIlllI(context)
                    .IlIIIlIlIIIIIll(model)
                    .lllIlllIIIIlllI(options);
            if (request.getCdnRewriteEnabled()) {
                requestBuilder = requestBuilder.llIIlIllII(DrawableTransitionOptions.lllIlllIIIIllll(imageOptions));
            }
            requestBuilder
                    .IIlIlIlIlIll(request.getFallbackDrawable())
                    .lIllIllIIIlllll(request.getTarget());
        }
    }

    /**
     * The error drawable set here is replaced below when errorResId is 0. Ordering matters for
     * that override.
     */
    public final RequestOptions buildRequestOptions(ImageRequest2 request) {
        RequestOptions options = new RequestOptions()
                .IIlIIIlIlIlllll(request.getPlaceholderResId())
                .IIIlIlllllIIII(request.getErrorResId());

        if (request.getCenterCrop()) {
            options = options.IlIIIIIIIIIIIlI();
        }

        if (request.getCircular()) {
            options = options.IlIlllIIIll();
        }

        if (request.getAutoRotate()) {
            options = options.IlIlllIIIlI();
        }

        // A target size is applied only when both dimensions are nonzero. Width alone, e.g. 200x0,
        // is ignored.
        if (request.getTargetHeight() != 0 && request.getTargetWidth() != 0) {
            options = options.IlIllllllllIIlI(request.getTargetWidth(), request.getTargetHeight());
        }

        if (request.getFadeIn()) {
            // Quality 0 selects the no-argument constructor, and priority is then unused.
            if(request.getQuality()==0){
                options = options.lIIlllIIIIl(new IIllllIIIlIl());
            }
            else {
                options = options.lIIlllIIIIl(new IIllllIIIlIl(request.getQuality(), request.getPriority()));
            }
        }
        if (request.getErrorResId() == 0) {
            // The round default is paired with centerCrop; otherwise the plain default is used.
            if (request.getCenterCrop()) {
                options = options.IIIlIlllllIIII(R.drawable.ic_default_header_female_round);
            } else {
                options = options.IIIlIlllllIIII(R.drawable.ic_default_header_female);
            }
        }

        if (request.getPrefetch()) {
            options = options.lIIlllIIIIl(new MultiTransformation<>(
                    new IIlIlIIllIIIlIl(),
                    new IlIlllIlllIIIlI(request.getRotation(),0)
            ));
        }
        IIllIIlllIIlII scaleType;
        // Case 2 and every unlisted value, e.g. 0 or 7, share the default scale type.
        switch (request.getMaxHeight()) {
            case 1: scaleType = IIllIIlllIIlII.lllllIllIIIIIll; break;
            case 2:
            default: scaleType = IIllIIlllIIlII.IlIIlIlIllIlI; break;
            case 3: scaleType = IIllIIlllIIlII.lllIlllIIIIlllI; break;
            case 4: scaleType = IIllIIlllIIlII.IlIlllIIIlI; break;
            case 5: scaleType = IIllIIlllIIlII.IlIIIIIIIIIIIlI; break;
        }
        options = options.IIIlIIlIIIlI(scaleType);
        options = options.llIlllIIlIlIl(request.getCacheEnabled());

        return options;
    }

    /**
     * The source is returned unchanged, including null.
     */
    public final Object resolveModel(ImageRequest2 request) {
        return request.getSource();
    }
}
