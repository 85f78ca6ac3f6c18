/*
 * Builds its own SwipeRefreshLayout with a RecyclerView inside, both filling this frame, and
 * passes the usual list setup on to that inner RecyclerView. Callers that need more can reach both
 * views through the getters.
 */
package com.vallavan.hktk.videochat.widgets.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a pull-to-refresh layout, with the list calls passed on to the inner
 * RecyclerView.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        // XML inflation enters here and passes a default style of 0 on to the full constructor,
        // which does all the building.
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.refreshLayout = new SwipeRefreshLayout(context);
        this.recyclerView = new RecyclerView(context);
        // The RecyclerView must be the refresh layout's child, because SwipeRefreshLayout watches
        // the scroll of the view it wraps to decide when a pull may start.
        this.refreshLayout.addView(this.recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull-to-refresh stays off until a refresh listener is set.
        this.refreshLayout.setEnabled(false);
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return this.refreshLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return this.recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return this.recyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        this.recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.recyclerView.addOnScrollListener(listener);
    }

    /** Turns pull-to-refresh on and reports each pull to the listener. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Setting the listener is what enables the pull, so the gesture only becomes live once a
        // listener can answer it, unless it is enabled directly through getSwipeToRefresh.
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        // After a pull the spinner keeps turning until the listener's work ends with
        // setRefreshing(false).
        this.refreshLayout.setRefreshing(refreshing);
    }
}
