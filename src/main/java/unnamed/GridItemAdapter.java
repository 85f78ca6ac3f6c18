/*
 * Base for grid page adapters that hold a public item list. getCount treats a null list as empty,
 * while getItem needs a list and a valid index, and the position doubles as the item id.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of the cells of one GridViewPager page; subclasses build the cell views.
 */
public abstract class GridItemAdapter<T> extends BaseAdapter {
    public List<T> items;

    public GridItemAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
