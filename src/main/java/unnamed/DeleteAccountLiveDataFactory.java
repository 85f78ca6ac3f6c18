package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Stateless shared instance. Each invoke returns a new MutableLiveData, so each view model gets
 * its own delete-account LiveData.
 */
public final class DeleteAccountLiveDataFactory extends LambdaBase<MutableLiveData<ResourceState<NoneResponse>>> implements ZeroArgFunction<MutableLiveData<ResourceState<NoneResponse>>> {
    public static final DeleteAccountLiveDataFactory INSTANCE;
    static {
        INSTANCE = new DeleteAccountLiveDataFactory();
    }

    public DeleteAccountLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<ResourceState<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
