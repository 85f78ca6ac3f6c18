package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Creates the live data for requests without a response body.
 */
public final class NoneResponseLiveDataSupplier extends LambdaBase<MutableLiveData<Resource2<NoneResponse>>>
        implements ZeroArgFunction<MutableLiveData<Resource2<NoneResponse>>> {
    /**
     * One shared supplier. Each invoke returns a new live data, so the supplier keeps no state.
     */
    public static final NoneResponseLiveDataSupplier INSTANCE = new NoneResponseLiveDataSupplier();

    public NoneResponseLiveDataSupplier() {
        // The 0 matches invoke taking no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
