/*
 * Builds a new full-screen black dialog with one ImageView on each call, loads the picture into it
 * with Glide and shows it. Nothing is kept between calls, so each preview stands alone.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one picture full screen; a tap closes it.
 */
public final class ImagePreviewer {
    public static final ImagePreviewer INSTANCE = new ImagePreviewer();

    private ImagePreviewer() {
    }

    /**
     * Shows the picture at url, with thumbUrl drawn until it has loaded. sourceView (the view the
     * picture was tapped in) and the last flag are not used by this plain viewer.
     */
    public void preview(Context context, String url, String thumbUrl, ImageView sourceView, boolean showDownload) {
        // A fullscreen theme without a title bar, so the picture fills the screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The listener dismisses the dialog captured from this call.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty or null thumbUrl skips the thumbnail request.
        if (TextUtils.isEmpty(thumbUrl)) {
            Glide.with(context).load(url).into(imageView);
        } else {
            // The thumbnail request is drawn while the full picture loads, and the full picture
            // replaces it once ready.
            Glide.with(context).load(url).thumbnail(Glide.with(context).load(thumbUrl)).into(imageView);
        }
        dialog.show();
    }
}
