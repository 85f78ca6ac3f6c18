/*
 * Gives list and tab fragments a fixed startup: the layout is inflated in onCreateView, then
 * onViewCreated gets the view model and calls the hooks in order. observe ties a LiveData of
 * Resource2 to the view's lifecycle and sends its states to the success and error callbacks and to
 * showLoading or hideLoading. The static $default methods fill in omitted arguments from a bit
 * mask. Unregistering from EventBus in onDestroy balances the registration in onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's list and tab fragments: inflates getLayoutId(), creates the view model of
 * getViewModelClass() and then runs the hooks in this order: onParseArguments, initViews,
 * observeViewModel, initData. A subclass whose isEventBusEnabled() is true is registered on the
 * event bus while it exists.
 */
public abstract class BaseMvvmFragment<VM extends ViewModel> extends Fragment {
    /** The inflated layout; null before onCreateView and after onDestroyView. */
    public View rootView;
    /** Set in onViewCreated, before the first hook runs. */
    public VM viewModel;

    public abstract int getLayoutId();

    public abstract Class<VM> getViewModelClass();

    public abstract void initViews();

    /**
     * Reads the fragment's arguments (possibly null).
     */
    public void onParseArguments(Bundle bundle) {
    }

    /**
     * Attaches the observers of the view model's LiveData.
     */
    public void observeViewModel() {
    }

    /**
     * Starts the first loads.
     */
    public void initData(Bundle savedInstanceState) {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * The tag the fragment is added under: the class's simple name.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception of a second registration; an enabled
        // subclass must declare a @Subscribe method, or register throws.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId must name a real layout; an id of 0 or one that does not exist makes inflate
        // throw.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to the fragment, so a view created again
        // for the same fragment gets the same instance and keeps its data.
        this.viewModel = new ViewModelProvider(this).get(getViewModelClass());
        onParseArguments(getArguments());
        initViews();
        // Observers are attached before initData starts the first loads, so each state those loads
        // post, loading included, reaches them.
        observeViewModel();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view be freed while the fragment itself stays alive.
        this.rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public VM getViewModel() {
        return this.viewModel;
    }

    /**
     * A view of the inflated layout, or null when the layout has no such id or is not inflated.
     */
    public View findViewById(int id) {
        return this.rootView != null ? this.rootView.findViewById(id) : null;
    }

    /**
     * Called when a request observed with handleLoading starts.
     */
    public void showLoading(String tag) {
    }

    /**
     * Called when a request observed with handleLoading ends, with success or error.
     */
    public void hideLoading(String tag) {
    }

    /**
     * Clears the loading state, as the end of a request does.
     */
    public void resetState(String tag) {
        hideLoading(tag);
    }

    /**
     * resetState with the tag left at its default (null) when bit 0 of mask is set.
     */
    public static void resetState$default(BaseMvvmFragment fragment, String tag, int mask, Object marker) {
        // Example: mask 1 calls resetState(null), which reaches hideLoading(null); marker is
        // ignored.
        if ((mask & 1) != 0) {
            tag = null;
        }
        fragment.resetState(tag);
    }

    /**
     * Default error callback: shows the error message, if any, as a toast.
     */
    public final <V> void onError(Resource2<V> resource) {
        if (!TextUtils.isEmpty(resource.getMessage())) {
            ToastUtil.show(resource.getMessage());
            // Logged at info level under the tag "error".
            AppLogger.log("error", resource.getMessage());
        }
    }

    /**
     * Observes liveData for the view's lifetime: success gets the data of a success (null data
     * calls nothing), error gets the whole resource. With handleLoading, loading calls
     * showLoading and the end calls hideLoading, both tagged with liveData's hash code.
     */
    public final <V> void observe(MutableLiveData<Resource2<V>> liveData, Function1<? super V, Unit> success,
                                  Function1<? super Resource2<V>, Unit> error, boolean handleLoading) {
        // The hash code of liveData tags both showLoading and hideLoading, so a subclass can pair
        // the two calls for one LiveData while several load at once.
        String tag = String.valueOf(liveData.hashCode());
        // getViewLifecycleOwner throws before onCreateView and after onDestroyView, so observe
        // must be called while the view exists; the observer is removed when the view is
        // destroyed.
        liveData.observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }
            if (handleLoading) {
                if (resource.isLoading()) {
                    showLoading(tag);
                } else {
                    // Any state that is not loading ends the loading, and this runs before the
                    // success or error callback; a loading resource reaches only showLoading.
                    hideLoading(tag);
                }
            }
            if (resource.isSuccess()) {
                V data = resource.getData();
                if (data != null) {
                    success.invoke(data);
                }
            } else if (resource.isError()) {
                error.invoke(resource);
            }
        });
    }

    /**
     * observe with defaults for the arguments whose mask bit is set: 2 a success that does
     * nothing, 4 the error callback onError, 8 handleLoading true.
     */
    public static void observe$default(BaseMvvmFragment fragment, MutableLiveData liveData, Function1 success,
                                       Function1 error, boolean handleLoading, int mask, Object marker) {
        // Bit 1 stands for liveData, which has no default. Example: mask 14 gives a success that
        // does nothing, onError as the error callback, and loading handled; mask 0 uses every
        // argument as passed.
        if ((mask & 2) != 0) {
            success = value -> Unit.INSTANCE;
        }
        if ((mask & 4) != 0) {
            error = resource -> {
                fragment.onError((Resource2) resource);
                return Unit.INSTANCE;
            };
        }
        if ((mask & 8) != 0) {
            handleLoading = true;
        }
        fragment.observe(liveData, success, error, handleLoading);
    }
}
