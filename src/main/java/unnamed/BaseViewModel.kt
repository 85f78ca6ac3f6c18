package unnamed

import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import io.reactivex.disposables.Disposable as DisposableTask

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses report request state as Resource2 values (loading, success, error, and error that
 * keeps its data) through the post helpers below, which may be called from any thread.
 */
abstract class BaseViewModel() : ViewModel() {

    private var application: Application? = null

    /**
     * For the view models that need the Application (the billing ones).
     */
    constructor(application: Application) : this() {
        this.application = application
    }

    /**
     * The Application given to the constructor, as AndroidViewModel.getApplication gives it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T

    @JvmField
    val compositeDisposable =
        DisposableGroup()

    /**
     * 销毁所有请求
     */
    fun clearDisposables() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("Lifecycle", "${this.javaClass.simpleName} onCleared")
        clearDisposables()
    }

    fun <V> postResource(
        liveData: MutableLiveData<Resource2<V>>,
        resource: Resource2<V>
    ) {
        // Runs in viewModelScope, which is cancelled when the ViewModel is cleared, so a resource
        // posted after onCleared never reaches the LiveData.
        viewModelScope.launch {
            // LiveData values are set on the main thread
            withContext(Dispatchers.Main) {
                liveData.value = resource
            }
        }
    }

    fun <V> postSuccess(
        liveData: MutableLiveData<Resource2<V>>,
        data: V
    ) {
        postResource(liveData, Resource2.Companion.success(data))
    }

    fun <V> postSuccessWithError(
        liveData: MutableLiveData<Resource2<V>>,
        data: V,
        error: ResponseThrowable
    ) {
        postResource(liveData, Resource2.Companion.errorWithData(data, error))
    }

    /** Same as postSuccess. */
    fun <V> postLiveData(liveData: MutableLiveData<Resource2<V>>, data: V) = postSuccess(liveData, data)

    /** Same as postSuccess. */
    fun <V> onRequestSuccess(liveData: MutableLiveData<Resource2<V>>, data: V) = postSuccess(liveData, data)

    /** Same as postLoading. */
    fun <V> onRequestStart(liveData: MutableLiveData<Resource2<V>>) = postLoading(liveData)

    /** Same as postLoading. */
    fun <V> setLoadingState(liveData: MutableLiveData<Resource2<V>>) = postLoading(liveData)

    /** Same as postSuccess. */
    fun <V> postResult(liveData: MutableLiveData<Resource2<V>>, data: V) = postSuccess(liveData, data)

    /** Same as postSuccessWithError. */
    fun <V> postFailure(liveData: MutableLiveData<Resource2<V>>, data: V, error: ResponseThrowable) =
        postSuccessWithError(liveData, data, error)

    fun <V> postLoading(liveData: MutableLiveData<Resource2<V>>) {
        postResource(liveData, Resource2.Companion.loading())
    }

    fun addDisposable(disposable: DisposableTask) {
        compositeDisposable.add(disposable)
    }

    fun <V> postError(
        liveData: MutableLiveData<Resource2<V>>,
        error: ResponseThrowable
    ) {
        postResource(liveData, Resource2.Companion.error(error))
    }
}
