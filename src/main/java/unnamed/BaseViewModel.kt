package unnamed

import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import io.reactivex.disposables.Disposable as DisposableTask

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses report request state as Resource2 values (loading, success, success with error,
 * error) through the post helpers below, which may be called from any thread.
 */
abstract class BaseViewModel : ViewModel() {


    @JvmField
    val compositeDisposable =
        DisposableGroup()

    /**
     * 销毁所有请求
     */
    fun clearDisposables() {
        if (compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger2.log("Lifecycle", "${this.javaClass.simpleName} onCleared")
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
        postResource(liveData, Resource2.success(data))
    }

    fun <V> postSuccessWithError(
        liveData: MutableLiveData<Resource2<V>>,
        data: V,
        error: ResponseThrowable
    ) {
        postResource(liveData, Resource2.successWithError(data, error))
    }

    fun <V> postLoading(liveData: MutableLiveData<Resource2<V>>) {
        postResource(liveData, Resource2.loading())
    }

    fun addDisposable(disposable: DisposableTask) {
        compositeDisposable.add(disposable)
    }

    fun <V> postError(
        liveData: MutableLiveData<Resource2<V>>,
        error: ResponseThrowable
    ) {
        postResource(liveData, Resource2.error(error))
    }
}
