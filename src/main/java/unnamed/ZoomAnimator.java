/*
 * A builder collects the window's end size (scaleXTo and scaleYTo times the display), the starting
 * scale and alpha, a corner radius and timing. start then adds the target to the window manager as
 * an overlay and, when autoStart is set, drives one ValueAnimator from 0 to 1 that grows the view
 * to its full window size and fades its alpha. The static animator field holds the one instance
 * shown, which start replaces and cancel clears.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.Interpolator;

/**
 * Puts a view in a small window over the app (the floating call window) and zooms it in: the
 * window takes the end scales of the screen's width and height, at the top end corner, with
 * rounded corners, and the view grows from the start scale while its alpha goes from the start
 * to the end value. One window stands at a time; cancel takes it away.
 */
public final class ZoomAnimator {
    /**
     * Set by start and cleared by cancel; a second start cancels whatever this holds before taking
     * its place.
     */
    private static ZoomAnimator animator;

    private final Context context;
    private View target;
    private float scaleXFrom = 1F;
    private float scaleXTo = 1F;
    private float scaleYFrom = 1F;
    private float scaleYTo = 1F;
    private float alphaFrom = 1F;
    private float alphaTo = 1F;
    private float cornerRadius;
    private long duration;
    private Interpolator interpolator;
    private boolean autoStart;
    private ValueAnimator valueAnimator;

    private ZoomAnimator(Context context) {
        // The instance can stay reachable through the static field after the caller is gone, so
        // the application context is kept whenever there is one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ZoomAnimator with(Context context) {
        return new ZoomAnimator(context);
    }

    /** The window that stands, or null. */
    public static ZoomAnimator getAnimator() {
        return animator;
    }

    /** Stops the zoom and takes the window away. */
    public static void cancel() {
        ZoomAnimator running = animator;
        // Cleared before teardown, so getAnimator already returns null while the window is being
        // removed.
        animator = null;
        if (running == null) {
            return;
        }
        if (running.valueAnimator != null) {
            running.valueAnimator.cancel();
        }
        // A target without a parent was never added or is already gone, so removal is skipped
        // instead of asked of the window manager.
        if (running.target != null && running.target.getParent() != null) {
            running.windowManager().removeViewImmediate(running.target);
        }
    }

    public ZoomAnimator setTarget(View target) {
        this.target = target;
        return this;
    }

    public ZoomAnimator scaleX(float from, float to) {
        this.scaleXFrom = from;
        this.scaleXTo = to;
        return this;
    }

    public ZoomAnimator scaleY(float from, float to) {
        this.scaleYFrom = from;
        this.scaleYTo = to;
        return this;
    }

    public ZoomAnimator alpha(float from, float to) {
        this.alphaFrom = from;
        this.alphaTo = to;
        return this;
    }

    public ZoomAnimator setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /** Per-corner radii; an outline clips with one radius, so the largest of them is kept. */
    public ZoomAnimator setCornerRadii(int corners, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // For radii 8, 16, 0 and 4 the outline uses 16 on every corner.
        this.cornerRadius = Math.max(Math.max(topLeft, topRight), Math.max(bottomRight, bottomLeft));
        return this;
    }

    public ZoomAnimator setDuration(long duration, Interpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
        return this;
    }

    /** Whether start also runs the zoom, or only shows the window at its end state. */
    public ZoomAnimator autoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    /** Shows the target in its window (replacing any window that stands) and zooms it in. */
    public void start() {
        cancel();
        if (this.target == null) {
            return;
        }
        animator = this;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // On a 1080 x 1920 display with scaleXTo 0.3 and scaleYTo 0.25 the window is 324 x 480
        // pixels; Math.max keeps a zero or tiny scale at one pixel.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                Math.max(1, (int) (metrics.widthPixels * this.scaleXTo)),
                Math.max(1, (int) (metrics.heightPixels * this.scaleYTo)),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        // The radius is copied, so a later setCornerRadius call does not change the outline of a
        // window already shown.
        final float radius = this.cornerRadius;
        this.target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping the outline would only shape the shadow and the corners would stay
        // square.
        this.target.setClipToOutline(true);
        windowManager().addView(this.target, params);
        // Without autoStart the view keeps its own scale and only takes the end alpha.
        if (!this.autoStart) {
            this.target.setAlpha(this.alphaTo);
            return;
        }
        // The window already has the end size, so the view's own scale runs from the ratio of
        // start to end up to 1: scaleX 0.1 to 0.3 starts the view at about 0.33 of the window
        // width; an end of zero falls back to 1 to avoid dividing by zero.
        final float fromX = this.scaleXTo == 0 ? 1F : this.scaleXFrom / this.scaleXTo;
        final float fromY = this.scaleYTo == 0 ? 1F : this.scaleYFrom / this.scaleYTo;
        this.valueAnimator = ValueAnimator.ofFloat(0F, 1F).setDuration(this.duration);
        if (this.interpolator != null) {
            this.valueAnimator.setInterpolator(this.interpolator);
        }
        // Each frame maps the animated fraction f (shaped by the interpolator when one is set)
        // linearly onto scale and alpha; with alpha 0 to 1, f of 0.5 gives alpha 0.5.
        this.valueAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            this.target.setScaleX(fromX + (1F - fromX) * f);
            this.target.setScaleY(fromY + (1F - fromY) * f);
            this.target.setAlpha(this.alphaFrom + (this.alphaTo - this.alphaFrom) * f);
        });
        this.valueAnimator.start();
    }

    private WindowManager windowManager() {
        return (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }
}
