package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class ResponseLiveDataFactory extends ArityLambda<MutableLiveData<Resource2<NoneResponse>>>
        implements NoArgFunction<MutableLiveData<Resource2<NoneResponse>>> {
    public static final ResponseLiveDataFactory INSTANCE = new ResponseLiveDataFactory();

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    public ResponseLiveDataFactory() {
        super(0);
    }
}
