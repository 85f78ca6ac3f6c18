/*
 * Shrinks and fades ViewPager pages around their centers as they move away from the middle.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scaleFactor;
        if (position < 0) {
            scaleFactor = 1 + position;
        } else {
            // A position of 0.5 gives scale 0.5; -0.25 gives 0.75. Past 1 the scale grows again,
            // but alpha is then 0.
            scaleFactor = Math.abs(1 - position);
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : scaleFactor);
    }
}
