/*
 * View model that creates its response LiveData lazily on first access and removes an S3 transfer
 * observer's listeners when cleared.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class TransferViewModel extends BaseViewModel {
    public TransferObserver observer;
    /**
     * Built on the first getResponseLiveData call; later calls return that same instance.
     */
    public final Lazy responseLiveData$delegate = LazyKt.lazy(ResponseLiveDataFactory.INSTANCE);

    @Override
    public void onCleared() {
        super.onCleared();

        TransferObserver transferObserver = this.observer;
        // Skipped while observer is still null.
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
    }

    public final MutableLiveData<Resource2<NoneResponse>> getResponseLiveData() {
        return (MutableLiveData) responseLiveData$delegate.getValue();
    }
}
