/*
 * Base RecyclerView holder whose bind(model) does nothing until a subclass overrides it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<M> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView){super(itemView);};

    public void bind(M model){}
}
