package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Subclasses supply each page's adapter and click handling; GridViewPager takes its column and row
 * counts from here.
 */
public abstract class ClickableAdapterFactory<T> {
    public List items;
    public int columnCount;
    public int rowCount;

    public ClickableAdapterFactory(List<T> items, int columnCount, int rowCount) {
        this.items = items;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public abstract BaseAdapter createAdapter(List<T> data, int pageIndex);
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}
