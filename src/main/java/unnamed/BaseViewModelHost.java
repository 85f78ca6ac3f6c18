/*
 * Base activity that owns one ViewModel and wires LiveData of Resource2 values to screen
 * callbacks. initViews(Bundle) first stores the ViewModel from createDefaultViewModel, then runs
 * the subclass hooks initViews, initData and bindEvents in that order, so those hooks can rely on
 * getViewModel. fetchData and observeLiveData register an observer tied to this activity's
 * lifecycle. Each emitted resource goes through onResourceChanged, which drives the loading
 * indicator and then routes the data to a success callback, or the whole resource to an error
 * callback that defaults to onError.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReference;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelHost<T extends ViewModel> extends BaseActivity {
    /**
     * Set by setViewModel during initViews(Bundle); getViewModel throws while it is still null.
     */
    public T viewModel;

    // Applies the default arguments selected by mask, then calls observeLiveData
    public static void fetchData$default(BaseViewModelHost baseViewModelHost, MutableLiveData liveData, Function1 success, Function1 error, boolean handleLoading, int mask, Object obj) {
        // A non-null trailing argument is rejected outright; fetchData passes null here.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchData");
        }
        // Bound reference to onError, used when no error callback is passed
        final class OnErrorReference extends FunctionReference implements Function1 {
            public OnErrorReference(Object boundReceiver) {
                // Reflection metadata only; invoke below calls onError on the bound host directly.
                super(1, boundReceiver, BaseViewModelHost.class, "onError", "onError(Lcom/vallavan/hktk/videochat/mvvm/base/Resource;)V", 0);
            }

            public final void callOnError(Resource2 p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                ((BaseViewModelHost) receiver).onError(p0);
            }

            @Override
            public Object invoke(Object o) {
                callOnError((Resource2) o);
                return Unit.INSTANCE;
            }
        }
        // Each set bit replaces one argument: 2 replaces success with NoOpCallback, 4 replaces
        // error with a bound onError call, and 8 sets handleLoading to true. fetchData passes 12
        // (4 | 8), so only its success callback is kept as given.
        if ((mask & 2) != 0) {
            success = NoOpCallback.INSTANCE;
        }
        if ((mask & 4) != 0) {
            error = new OnErrorReference(baseViewModelHost);
        }
        if ((mask & 8) != 0) {
            handleLoading = true;
        }
        baseViewModelHost.observeLiveData(liveData, success, error, handleLoading);
    }

    /**
     * Handles one emitted resource. With handleLoading, the indicator is keyed by the LiveData's
     * hash code as a string, so overlapping requests on different LiveData objects show and hide
     * their own indicators. A loading resource shows it, and an error or success hides it.
     */
    public static final void onResourceChanged(boolean handleLoading, BaseViewModelHost baseViewModelHost, MutableLiveData liveData, Function1 error, Function1 success, Resource2 resource) {
        Intrinsics.checkNotNullParameter(baseViewModelHost, "this$0");
        Intrinsics.checkNotNullParameter(liveData, "$liveData");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(success, "$success");
        if (handleLoading) {
            if (resource.isLoading()) {
                baseViewModelHost.showLoading(String.valueOf(liveData.hashCode()));
                Log.d("baseLife", "fetchData: loading" + liveData.hashCode());
            } else if (resource.isError() || resource.isSuccess()) {
                baseViewModelHost.hideLoading(String.valueOf(liveData.hashCode()));
                Log.d("baseLife", "fetchData: hideloading" + liveData.hashCode());
            }
        }
        // Success with null data calls nothing; an error passes the whole resource, so the
        // callback can read its message.
        if (resource.isSuccess()) {
            Object data = resource.getData();
            if (data != null) {
                success.invoke(data);
            }
        } else if (resource.isError()) {
            Intrinsics.checkNotNullExpressionValue(resource, "resource");
            error.invoke(resource);
        }
    }

    /**
     * Default error callback: shows the message as a toast and logs it under the error tag. An
     * empty or null message is ignored.
     */
    public final <V> void onError(Resource2<V> resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        if (!TextUtils.isEmpty(resource.getMessage())) {
            ToastUtil.show(resource.getMessage());
            AppLogger.log("error", resource.getMessage());
        }
    }

    @Override
    public void initViews(Bundle bundle) {
        // The ViewModel is stored before the hooks run because initViews, initData and bindEvents
        // may call getViewModel, which throws until this field is set.
        setViewModel(createDefaultViewModel());
        initViews();
        initData(bundle);
        bindEvents();
    }

    /**
     * Alternative to createDefaultViewModel for ViewModels that need a factory. It is scoped to
     * this activity through ViewModelProvider, so the same store hands back the same instance.
     */
    public final T createViewModel(ViewModelFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        T t = (T) new ViewModelProvider(this, factory).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(t, "ViewModelProvider(this, \u2026tory).get(viewModelClass)");
        return t;
    }

    public abstract void initViews();

    /**
     * Each call adds another observer bound to this activity's lifecycle, so calling it twice for
     * one LiveData runs the callbacks twice per emission.
     */
    public final <V> void observeLiveData(MutableLiveData<Resource2<V>> liveData, Function1<? super V, Unit> success, Function1<? super Resource2<V>, Unit> error, boolean handleLoading) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        BaseViewModelHost host = this;
        liveData.observe(this, resource -> onResourceChanged(handleLoading, host, liveData, error, success, resource));
    }

    /**
     * fetchData for Kotlin callers: errors go to onError and loading is shown, as in
     * fetchData$default with those arguments left out.
     */
    public final <V> void fetchData(MutableLiveData<Resource2<V>> liveData, Function1<? super V, Unit> success) {
        fetchData$default(this, liveData, success, null, false, 12, null);
    }

    /** fetchData with its own error callback; loading is shown. */
    public final <V> void fetchData(MutableLiveData<Resource2<V>> liveData, Function1<? super V, Unit> success,
                                    Function1<? super Resource2<V>, Unit> error) {
        observeLiveData(liveData, success, error, true);
    }

    public final void setViewModel(T t) {
        Intrinsics.checkNotNullParameter(t, "<set-?>");
        this.viewModel = t;
    }

    /**
     * Subclasses may override this, for example to return createViewModel with a factory.
     */
    public T createDefaultViewModel() {
        T t = (T) new ViewModelProvider(this).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(t, "ViewModelProvider(this).get(viewModelClass)");
        return t;
    }

    public final T getViewModel() {
        T t = this.viewModel;
        if (t != null) {
            return t;
        }
        // Reached only when initViews(Bundle) has not yet set the field; this call throws, so the
        // null return is never seen.
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        return null;
    }

    public abstract void initData(Bundle bundle);

    public abstract Class<T> getViewModelClass();

    public abstract void bindEvents();
}
