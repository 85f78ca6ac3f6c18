/*
 * Image view that plays animated images as FrameSequenceDrawables. It loads them from resources,
 * from file or asset URIs, or from URLs ending in webp that are downloaded through the API
 * service; other URLs go to ImageLoader2. Each frame-sequence drawable gets the current loopCount
 * and the shared onFinishedListener, which forwards completion to the public OnFinishedListener.
 * The image and background drawables are tracked in separate slots. Each new load is set on the
 * view before the old drawable in its slot is destroyed, and both slots are destroyed on detach.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.ApiServiceFactory;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.StyleableAttrIds;

public class AnimatedImageView extends AppCompatImageView {
    public OnFinishedListener finishedListener;

    public FrameSequenceDrawable imageDrawable;
    public FrameSequenceDrawable backgroundDrawable;
    public FrameSequenceDrawable.OnFinishedListener onFinishedListener;

    /**
     * Resource type names that init tries to load as frame sequences. Other types, such as colors,
     * keep the drawable the super constructor set.
     */
    public static final List<String> resourceTypes = Arrays.asList(
            "raw", "drawable", "mipmap"
    );
    public int loopCount = 1;
    public int loopMode = 3;

    /**
     * Does not call init, so onFinishedListener stays null and no XML loop settings are read.
     */
    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void loadImageUrl(ImageView imageView, String url) {
        // Case-sensitive suffix test on the whole string. For example, "a.webp?x=1" fails it and
        // goes to ImageLoader2.
        if (url.endsWith("webp")){
            ApiServiceFactory.getService()
                    .downloadFile(url)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // An error response or an undecodable body throws inside this
                                // block and is only logged, so the view keeps its previous image.
                                InputStream stream = response.body().byteStream();
                                FrameSequenceDrawable drawable = new FrameSequenceDrawable(stream);
                                drawable.setLoopCount(loopCount);
                                drawable.setOnFinishedListener(onFinishedListener);
                                imageView.setImageDrawable(drawable);
                                // imageDrawable is this view's field whichever imageView was
                                // passed in. The old drawable is destroyed only after the new one
                                // is shown.
                                if (imageDrawable != null) {
                                    imageDrawable.destroy();
                                }
                                imageDrawable = drawable;
                            } catch (Exception e) {
                                AppLogger.logError(e);
                            }
                        }


                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            AppLogger.logError(t);
                        }
                    });
        }else {
            ImageLoader2.getInstance().load(imageView.getContext(), new ImageRequest2.Builder().setSource(url).setTarget(imageView).build());
        }

    }

    /**
     * Stops only the image drawable; a background animation keeps running.
     */
    public void stopAnimation(){
        if (imageDrawable != null) {
            imageDrawable.stop();
        }
    }

    public final boolean loadFromUri(ImageView imageView, Uri uri) {
        // Returning false, including when opening or decoding throws, makes setImageURI fall back
        // to ImageView's own URI handling.
        if (uri == null) {
            return false;
        }

        try {
            Context context = imageView.getContext();

            InputStream stream = openUriStream(context, uri);
            FrameSequenceDrawable drawable = new FrameSequenceDrawable(stream);
            drawable.setLoopCount(loopCount);
            drawable.setOnFinishedListener(onFinishedListener);
            imageView.setImageDrawable(drawable);

            if (imageDrawable != null) {
                imageDrawable.destroy();
            }

            imageDrawable = drawable;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final InputStream openUriStream(Context context, Uri uri) throws IOException {
        // For any scheme other than file, the URI path is opened as an asset name. If that throws,
        // the caller returns false.
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new FileInputStream(file);
        }

        return context.getResources().getAssets().open(uri.getPath());
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // Created before the attribute check so that drawables get a listener even when the view
        // has no XML attributes.
        onFinishedListener = new FrameSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(FrameSequenceDrawable drawable) {
                if (finishedListener != null) {
                    finishedListener.onFinished();
                }
            }
        };

        if (attributeSet == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.animatedImageView);
        // Without this attribute loopCount becomes -1, replacing the field's initial 1. With it,
        // loopMode is set to 1; otherwise loopMode is read from index 0 with a default of 3.
        loopCount = typedArray.getInt(1, -1);

        if (loopCount != -1) {
            resetLoopMode();
        } else {
            loopMode = typedArray.getInt(0, 3);
        }
        typedArray.recycle();

        // The super constructor has already applied src and background as ordinary drawables. They
        // are read again by resource id so that raw, drawable and mipmap resources can be replaced
        // by frame sequences.
        int srcId = attributeSet
                .getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                        "src", 0);

        if (srcId > 0) {
            Resources resources = context.getResources();
            String resourceType = resources.getResourceTypeName(srcId);

            if (resourceTypes.contains(resourceType)) {
                if (!loadResource(true, srcId)) {
                    super.setImageResource(srcId);
                }
            }
        }
        int bgId = attributeSet
                .getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                        "background", 0);

        if (bgId > 0) {
            Resources resources = context.getResources();
            String resourceType = resources.getResourceTypeName(bgId);

            if (resourceTypes.contains(resourceType)) {
                if (!loadResource(false, bgId)) {
                    super.setBackgroundResource(bgId);
                }
            }
        }

    }

    /**
     * destSrc true targets the image slot and false the background slot. It returns false when
     * resources are missing or when opening or decoding the raw stream throws, which lets callers
     * use the standard setter.
     */
    public final boolean loadResource(boolean destSrc, int resId) {
        Resources resources = getResources();

        if (resources == null) {
            return false;
        }

        try {
            InputStream stream = openRawResourceStream(resources, resId);
            FrameSequenceDrawable drawable = new FrameSequenceDrawable(stream);
            drawable.setLoopCount(loopCount);
            drawable.setOnFinishedListener(onFinishedListener);

            if (destSrc) {
                // Set before the previous drawable is destroyed, so the view never holds a
                // destroyed drawable.
                setImageDrawable(drawable);

                if (imageDrawable != null) {
                    imageDrawable.destroy();
                }

                imageDrawable = drawable;
            } else {
                setBackground(drawable);

                if (backgroundDrawable != null) {
                    backgroundDrawable.destroy();
                }

                backgroundDrawable = drawable;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public final InputStream openRawResourceStream(Resources resources, int resId) {
        return resources.openRawResource(resId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (backgroundDrawable != null) {
            // Cleared only if the view still shows this drawable, so a drawable set some other way
            // stays in place. The field is then nulled so later calls skip it.
            if (getBackground() == backgroundDrawable) {
                setBackground(null);
            }
            backgroundDrawable.destroy();
            backgroundDrawable = null;
        }

        if (imageDrawable != null) {
            if (getDrawable() == imageDrawable) {
                setImageDrawable(null);
            }
            imageDrawable.destroy();
            imageDrawable = null;
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Tries a frame sequence first. Its loop count and listener come from the fields at call
        // time.
        if (!loadResource(false, resId)) {
            super.setBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (!loadResource(true, resId)) {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        if (!loadFromUri(this, uri)) {
            super.setImageURI(uri);
        }
    }

    public void setImageURL(String url){
        loadImageUrl(this, url);
    }

    public void setLoopCount(int loopCount) {
        // Applied to both live drawables at once. loopMode switches to 1, as it does when the XML
        // gives a loop count.
        this.loopCount = loopCount;
        resetLoopMode();

        if (backgroundDrawable != null) {
            backgroundDrawable.setLoopCount(this.loopCount);
        }

        if (imageDrawable != null) {
            imageDrawable.setLoopCount(this.loopCount);
        }
    }

    public void resetLoopMode() {
        this.loopMode = 1;
    }

    public void setOnFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    /**
     * Called through onFinishedListener when a drawable loaded by this view finishes its loops.
     */
    public interface OnFinishedListener {
        void onFinished();
    }
}
