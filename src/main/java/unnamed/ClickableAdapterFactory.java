package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Subclasses supply the adapter and click handling; columnCount is only stored here and handed
 * back through onItemClick.
 */
public abstract class ClickableAdapterFactory<T> {
    public List items;
    public int layoutResId;
    public int columnCount;

    public ClickableAdapterFactory(List<T> items, int layoutResId, int columnCount) {
        this.items = items;
        this.columnCount = columnCount;
        this.layoutResId = layoutResId;
    }

    public abstract BaseAdapter createAdapter(List<T> data, int layoutResId);
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int columnCount);
}
