/*
 * Abstract activity that builds a pull-to-refresh recycler view and a retry-capable warning view
 * from the activity_easyrecyclerview layout, and starts loading data when initialization runs.
 * Subclasses provide loadData for the first load and onWarningRetry for retry taps. They also get
 * the refresh callbacks, because this activity registers itself as the recycler view's refresh
 * listener.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.widgets.WarningView;
import com.vallavan.hktk.videochat.widgets.easyrecyclerview.EasyRecyclerView;

/**
 * RecyclerView基类
 *
 */
public abstract class BaseRecyclerActivity<T extends ViewModel> extends BaseViewModelHost<T> implements SwipeRefreshLayout.OnRefreshListener {

    public EasyRecyclerView easyRecyclerView;

    public WarningView warningView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load starts here, during data initialization, with no refresh gesture needed.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_easyrecyclerview;
    }

    @Override
    public void initViews() {
        setRecyclerView(findViewById(R.id.recyclerview));
        warningView = findViewById(R.id.warningview);
        easyRecyclerView.setRefreshListener(this);
        if(warningView != null) {
            // A tap hides the warning first and then asks the subclass to retry; the field is
            // checked again because it is public and may be reassigned.
            warningView.setRetryListener(v -> {
                if (warningView != null) warningView.hide();
                onWarningRetry();
            });
        }
    }


    public EasyRecyclerView getRecyclerView() {
        return easyRecyclerView;
    }

    public final void setRecyclerView(EasyRecyclerView recyclerView) {
        easyRecyclerView = recyclerView;
    }

    public WarningView getWarningView() {
        return warningView;
    }

    /**
     * 加载(首次加载)数据
     */
    public abstract void loadData();

    /**
     * warningView 点击重试回调
     */
    public abstract void onWarningRetry();

}
