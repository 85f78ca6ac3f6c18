/*
 * ViewPager calls transformPage for every attached page while scrolling, with position measured
 * from the current page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one: a page one position away is drawn at 1 - minScale
 * of its size, the current page at full size, with the scale in between following the offset.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    /** minScale is how much a neighbouring page shrinks (0.3 draws it at 70 %). */
    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1 so that pages two or more positions away stay at the smallest scale;
        // example: minScale 0.3 at position -0.5 gives a scale of 0.85.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - this.minScale * offset;
        // Setting the pivot to the centre makes the page shrink toward its middle rather than
        // toward its top-left corner.
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
