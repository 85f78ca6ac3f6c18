/*
 * Subclasses provide getLayoutId, enableEventBus and initView, and the lifecycle callbacks here
 * call them. A subclass that overrides onCreate, onCreateView, onViewCreated or onDestroy without
 * calling super loses the registration, the view or initView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Plain base fragment without a view model: inflates getLayoutId() (no view when it is 0), calls
 * initView once the view exists, and keeps the fragment on the EventBus from onCreate to onDestroy
 * when enableEventBus() says so.
 */
public class BaseFragmentHost extends Fragment {
    /** The inflated layout; null before onCreateView and after onDestroyView. */
    private View rootView;

    public View getRootView() {
        return this.rootView;
    }

    public int getLayoutId() {
        return 0;
    }

    public boolean enableEventBus() {
        return false;
    }

    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws on a second registration; a
        // subclass that enables the bus must declare a @Subscribe method, or register throws.
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // When the layout id is 0, onCreateView returns null and the fragment has no view, so
        // onViewCreated and therefore initView never run.
        this.rootView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view be freed while the fragment itself stays, for
        // example on the back stack.
        this.rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check runs whatever enableEventBus says, so a fragment registered elsewhere is still
        // unregistered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A view of the inflated layout, or null when there is none with that id. */
    public View findView(@IdRes int id) {
        return this.rootView != null ? this.rootView.findViewById(id) : null;
    }
}
