/*
 * Shows a list of CountryBean names in a RecyclerView. Each row's section comes from the
 * SelectionProvider, and a row shows that section's title only when it is the first row of the
 * section. Each bind gives the row a fresh ItemClickListener holding its position. Those listeners
 * read the OnItemClickListener from this adapter when a click happens, so setListener can be
 * called before or after rows are bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * The list is kept as given, and getItemCount reads its size on every call, so changes to it
     * show only after the adapter is notified.
     */
    public List<CountryBean> countries;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Maps an adapter position to its Section, or to null when the position has none.
     */
    public SelectionProvider selector;

    public CountryAdapter(Context context, List<CountryBean> countries, SelectionProvider provider) {
        this.countries = countries;
        // Built once from the context and reused for every row inflated in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
        selector = provider;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView, which attaches the row itself.
        View view = inflater.inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryBean country = countries.get(position);
        holder.nameView.setText(country.getCountryName());
        Section section = selector.getSection(position);
        // With no section for this position, no title is shown, but the click listener below
        // is still set.
        // Only the first row of a section shows the title. Other rows clear and hide it so a
        // recycled holder doesn't keep an old header.
        if (section != null && section.getIndex() == position) {
            holder.indexView.setText(section.getTitle());
            holder.indexView.setVisibility(View.VISIBLE);
            // The header's text direction follows DeviceIdHelper.isRtl() each time it is bound.
            holder.indexView.setTextDirection(DeviceIdHelper.isRtl() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        } else {
            holder.indexView.setText("");
            holder.indexView.setVisibility(View.GONE);
        }
        // A new listener is created on every bind so the click carries the position bound to this
        // holder.
        holder.itemView.setOnClickListener(new ItemClickListener(CountryAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView nameView;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once here, so onBindViewHolder avoids repeated findViewById
            // calls.
            indexView = itemView.findViewById(R.id.title_index);
            nameView = itemView.findViewById(R.id.contact_name);
        }
    }
}
