/*
 * Single entry point that forwards every load to one shared GlideImageLoader, held as a
 * ReportLauncher; it keeps no other state.
 */
package unnamed;

import android.content.Context;

/**
 * The app's image loader: every screen loads through {@code ImageLoader2.getInstance().load}, which
 * hands the request to Glide through GlideImageLoader.
 */
public final class ImageLoader2 {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    public static final ImageLoader2 instance = new ImageLoader2();

    private final ReportLauncher loader = new GlideImageLoader();

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /** Loads the request's source into its target; see GlideImageLoader for the options. */
    public void load(Context context, ImageRequest2 request) {
        this.loader.load(context, request);
    }
}
