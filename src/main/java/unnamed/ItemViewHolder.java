/*
 * Wraps one RecyclerView item view with its context and an initially empty cache of child views.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    // Child views of the item, keyed by view id
    public SparseArray<View> views;
    /**
     * Hides the base class itemView field; the constructor sets both to the same view.
     */
    public View itemView;

    public ItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ItemViewHolder create(Context context, View itemView) {
        return new ItemViewHolder(context, itemView);
    }
}
