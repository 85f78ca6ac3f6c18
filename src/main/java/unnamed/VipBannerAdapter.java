/*
 * Feeds a ViewPager one ImageView per position, built on demand from the list of drawable ids and
 * removed again when the pager drops it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The VIP perk banners as an endless pager: position p shows image p % size, so the pager can
 * start in the middle and be swiped both ways.
 */
public class VipBannerAdapter extends PagerAdapter {
    private final List<Integer> images;

    public VipBannerAdapter(List<Integer> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // An empty list reports no pages, which also keeps instantiateItem from taking a modulo by
        // zero.
        return this.images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Example: with 3 images, position 7 shows 7 % 3 = 1, the second image.
        imageView.setImageResource(this.images.get(position % this.images.size()));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The view itself is the page key: isViewFromObject compares it by identity, and
        // destroyItem removes it.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
