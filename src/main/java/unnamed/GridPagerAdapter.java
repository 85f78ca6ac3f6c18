/*
 * Pager adapter whose pages are prebuilt GridViews kept in the given list. instantiateItem
 * attaches the view at that position and returns the view itself as the page key. isViewFromObject
 * compares by identity, and destroyItem detaches the view again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a GridViewPager: one grid per page, added to the pager when shown and removed when
 * destroyed.
 */
public class GridPagerAdapter extends PagerAdapter {
    public Context context;
    public List<GridView> pages;

    public GridPagerAdapter(Context context, List<GridView> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridView page = this.pages.get(position);
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // it is added again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
