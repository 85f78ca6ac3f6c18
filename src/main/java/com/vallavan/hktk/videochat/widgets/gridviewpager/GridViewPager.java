/*
 * Splits a flat item list into pages of rowCount × columnCount cells, shows each page as a grid
 * inside this ViewPager, and sizes the pager to fit its pages. setGridViewPagerDataAdapter copies
 * items and grid size from a ClickableAdapterFactory and builds pages when there is data;
 * otherwise refresh builds them later. rebuildPages reuses existing grids, asks the factory for
 * one ListAdapter per page, and sends item clicks back to the factory with the page index.
 * onMeasure reads the same pageViews list to choose the height.
 */
package com.vallavan.hktk.videochat.widgets.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickableAdapterFactory;
import unnamed.GridItemAdapter;
import unnamed.GridPagerAdapter;

public class GridViewPager extends ViewPager {
    public List<GridView> pageViews = new ArrayList<GridView>();
    public boolean dataLoaded = false;
    public int currentPage = 0;
    public int pageCount = 0;
    public int rowCount;
    public int columnCount;
    public List items;
    public ClickableAdapterFactory dataAdapter;
    public GridPagerAdapter pagerAdapter;
    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rebuildPages() {
        final int itemsPerPage = rowCount * columnCount;
        // Ceiling division: 10 items in a 2 by 4 grid give 10/8 = 1, plus 1 for the remainder, so
        // 2 pages. rowCount and columnCount must both be non-zero or this throws.
        pageCount = items.size() / itemsPerPage + ((items.size() % itemsPerPage) == 0 ? 0 : 1);
        // adjust nr of pages
        if (pageViews.size() > pageCount) {
            // remove extra pages
            for (int i = pageViews.size() - 1; i >= pageCount; i--) {
                // Removing from the end keeps lower indices stable while the list shrinks.
                pageViews.remove(i);
            }
        }
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            GridView page;
            if (pageIndex < pageViews.size()) {
                page = pageViews.get(pageIndex);
            }
            else {
                // create new page
                page = new WrapContentGridView(getContext());
                page.setGravity(Gravity.CENTER);
                page.setClickable(true);
                page.setFocusable(true);
                Log.d("礼物高度", "init: "+page.getHeight());
                pageViews.add(page);
            }
            // update page data
            page.setNumColumns(columnCount);
            // Clamps the last page's end so subList stays in range; with 10 items and 8 per page,
            // page 1 gets items 8 and 9.
            int min = Math.min((pageIndex + 1) * itemsPerPage, items.size());
            ListAdapter listAdapter = dataAdapter.createAdapter(items.subList(pageIndex * itemsPerPage, min), pageIndex);
            page.setAdapter(listAdapter);
            // Captured in a final local so each listener reports the page it was built for.
            final int pageIdx = pageIndex;
            page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, position, id, pageIdx);
                }
            });
        }

        pagerAdapter = new GridPagerAdapter(getContext(), pageViews);
        setAdapter(pagerAdapter);
    }

    /**
     * get the {@link GridItemAdapter} used by a page
     *
     * @param page
     *            index of the page
     * @return adapter instance used by the page
     */
    public GridItemAdapter getPageAdapter(int page) {
        // Throws if page is out of range; the cast needs the factory to have returned a
        // GridItemAdapter.
        GridView gridView = pageViews.get(page);
        return (GridItemAdapter) gridView.getAdapter();
    }

    public void notifyPageChanged(int page) {
        GridItemAdapter pageAdapter = getPageAdapter(page);
        pageAdapter.notifyDataSetChanged();
    }

    public ClickableAdapterFactory getGridViewPagerDataAdapter() {
        return dataAdapter;
    }

    public void setGridViewPagerDataAdapter(ClickableAdapterFactory dataAdapter) {
        this.dataAdapter = dataAdapter;
        // rebuildPages reads these fields and dataAdapter, so this call must come before any
        // rebuild or refresh.
        this.items = dataAdapter.items;
        this.rowCount = dataAdapter.rowCount;
        this.columnCount = dataAdapter.columnCount;
        // With null or empty items nothing is built and dataLoaded stays false, leaving the build
        // to refresh.
        if ((items != null) && (items.size() != 0)) {
            this.dataLoaded = true;
            rebuildPages();
        }
    }

    /**
     * refresh view; rebuilds the pages if no data was loaded through
     * setGridViewPagerDataAdapter
     */
    public void refresh() {
        // Nothing in this class clears dataLoaded, so once it is true refresh only notifies and
        // never re-splits the items.
        if (!dataLoaded) {
            rebuildPages();
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public int getPageCount() {
        return pageCount;
    }

    // 让高度等于最大那个item的高度，这样列表就对其了
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; pageViews != null && i < pageViews.size(); i++) {
            View childAt = pageViews.get(i);

            // An unspecified height lets each page report its full content height.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = childAt.getMeasuredHeight();
            // Each time a page is taller than the running value, the value becomes that height
            // plus 10; heights 100 then 120 give 130.
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight + 10;
            }
        }

        // AT_MOST caps the pager at the chosen height plus vertical padding.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight + getPaddingBottom() + getPaddingTop(), MeasureSpec.AT_MOST);
        Log.d("礼物高度", "onMeasure: "+maxHeight+getPaddingBottom()+getPaddingTop()+" -- "+maxHeight+" -- "+heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
