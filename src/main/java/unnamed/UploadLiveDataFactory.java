package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Builds the empty upload live data once, when first read; uploadFile and addItem share it.
 */
public final class UploadLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<NoneResponse>>> implements NullaryFunction<MutableLiveData<Resource2<NoneResponse>>> {
    public static final UploadLiveDataFactory INSTANCE = new UploadLiveDataFactory();

    public UploadLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData();
    }
}
