// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that binds each item of {@link #getData()} to a row through
 * {@link #convert}. Rows run: one header row (all header views), the data rows, one footer row
 * (all footer views), then a load-more row while load-more is on and there is data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    /** Context of the RecyclerView, set when the first row is created. */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_IDLE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one data row from its item. */
    protected abstract void convert(K helper, T item);

    /** The live list behind the data rows. */
    public List<T> getData() {
        return this.mData;
    }

    /** The item at a data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < this.mData.size() ? this.mData.get(position) : null;
    }

    /** Replaces the list (null gives an empty one) and rebinds every row. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        // Only the status is reset here, so load-more stays off after setEnableLoadMore(false).
        // The library's setNewData turns load-more back on when a load-more listener is set.
        this.loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        boolean wasEmpty = this.mData.isEmpty();
        this.mData.add(data);
        notifyAdded(this.mData.size() - 1, 1, wasEmpty);
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = this.mData.isEmpty();
        this.mData.addAll(newData);
        notifyAdded(this.mData.size() - newData.size(), newData.size(), wasEmpty);
    }

    /** Inserts the items at a data position. */
    public void addData(int position, Collection<? extends T> newData) {
        boolean wasEmpty = this.mData.isEmpty();
        this.mData.addAll(position, newData);
        notifyAdded(position, newData.size(), wasEmpty);
    }

    private void notifyAdded(int start, int count, boolean wasEmpty) {
        if (wasEmpty) {
            // The load-more row may appear with the first items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + start, count);
        }
    }

    public void addHeaderView(View header) {
        if (this.headerLayout == null) {
            this.headerLayout = newContainer(header.getContext());
        }
        boolean first = this.headerLayout.getChildCount() == 0;
        this.headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (this.footerLayout == null) {
            this.footerLayout = newContainer(footer.getContext());
        }
        boolean first = this.footerLayout.getChildCount() == 0;
        this.footerLayout.addView(footer);
        if (first) {
            notifyItemInserted(headerCount() + this.mData.size());
        }
    }

    /** Makes this view the only footer view. */
    public void setFooterView(View footer) {
        if (this.footerLayout != null && this.footerLayout.getChildCount() > 0) {
            this.footerLayout.removeAllViews();
            this.footerLayout.addView(footer);
        } else {
            addFooterView(footer);
        }
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Receives long clicks on the child views registered with addOnLongClickListener. */
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    /**
     * Turns load-more on: when the load-more row is bound the listener is asked for the next
     * page. The RecyclerView is not needed by this stand-in.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Shows or removes the load-more row. */
    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        this.loadMoreEnable = enable;
        int after = loadMoreCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (before == 0 && after == 1) {
            this.loadMoreStatus = LOAD_IDLE;
            notifyItemInserted(loadMorePosition());
        }
    }

    /** The page has arrived; the next bind of the load-more row asks again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_IDLE);
    }

    /** No more pages: the load-more row stays empty. */
    public void loadMoreEnd() {
        // The library's default load-more view shows an end message in this state, while this stub
        // only shrinks the row to zero padding and shows nothing.
        setLoadMoreStatus(LOAD_END);
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        this.loadMoreStatus = status;
        if (loadMoreCount() == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    private int headerCount() {
        return this.headerLayout != null && this.headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return this.footerLayout != null && this.footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreCount() {
        return this.loadMoreListener != null && this.loadMoreEnable && !this.mData.isEmpty() ? 1 : 0;
    }

    private int loadMorePosition() {
        return headerCount() + this.mData.size() + footerCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + this.mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index < this.mData.size()) {
            return getDefItemViewType(index);
        }
        return index - this.mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data row at a data position. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of the data rows of this view type. */
    int getItemLayoutId(int viewType) {
        return this.mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        View view;
        if (viewType == HEADER_VIEW) {
            view = detached(this.headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detached(this.footerLayout);
        } else if (viewType == LOADING_VIEW) {
            view = newLoadMoreView(this.mContext);
        } else {
            view = this.mLayoutInflater.inflate(getItemLayoutId(viewType), parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder, whatever K is. The library instead creates K itself by
        // reflection. An adapter declared with a BaseViewHolder subclass therefore fails with a
        // ClassCastException here, where the library would work.
        return (K) new BaseViewHolder(view);
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW) {
            return;
        }
        if (type == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        if (this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
        convert(holder, this.mData.get(position - headerCount()));
    }

    /** Header, footer and load-more rows span all columns of a staggered grid. */
    @Override
    public void onViewAttachedToWindow(K holder) {
        // This stub sets no span-size lookup for a GridLayoutManager, so in a grid the header,
        // footer and load-more rows take one column. The library makes them span the full width
        // there too.
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if ((type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW)
                && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private static View newLoadMoreView(Context context) {
        LinearLayout row = newContainer(context);
        row.setGravity(Gravity.CENTER);
        row.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView retry = new TextView(context);
        retry.setText("Load failed, tap to retry");
        row.addView(retry);
        return row;
    }

    private void bindLoadMore(K holder) {
        LinearLayout row = (LinearLayout) holder.itemView;
        if (this.loadMoreStatus == LOAD_IDLE) {
            this.loadMoreStatus = LOAD_LOADING;
            // Posted: the listener may change the data, which is not allowed during a layout pass.
            this.mainHandler.post(this::requestLoadMore);
        }
        int padding = this.loadMoreStatus == LOAD_END ? 0 : (int) (12 * row.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.getChildAt(0).setVisibility(this.loadMoreStatus == LOAD_LOADING ? View.VISIBLE : View.GONE);
        row.getChildAt(1).setVisibility(this.loadMoreStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);
        row.setOnClickListener(this.loadMoreStatus != LOAD_FAIL ? null : v -> {
            this.loadMoreStatus = LOAD_LOADING;
            notifyItemChanged(loadMorePosition());
            requestLoadMore();
        });
    }

    private void requestLoadMore() {
        if (this.loadMoreListener != null && loadMoreCount() == 1) {
            this.loadMoreListener.onLoadMoreRequested();
        }
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(this, view, position - headerCount());
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && this.onItemChildClickListener != null) {
            this.onItemChildClickListener.onItemChildClick(this, view, position - headerCount());
        }
    }

    boolean dispatchChildLongClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && this.onItemChildLongClickListener != null
                && this.onItemChildLongClickListener.onItemChildLongClick(this, view, position - headerCount());
    }

    /** A click on a data row; position is the data position. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A click on a child view registered with addOnClickListener; position is the data position. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A long click on a child view registered with addOnLongClickListener. */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the load-more row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
