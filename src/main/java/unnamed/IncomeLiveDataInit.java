package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

/**
 * Shared stateless factory. Every invoke builds a new empty MutableLiveData, so only the lazy
 * holder makes it a single instance.
 */
public final class IncomeLiveDataInit extends LambdaBase<MutableLiveData<Resource2<HostIncomeResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<HostIncomeResponse>>> {
    public static final IncomeLiveDataInit INSTANCE = new IncomeLiveDataInit();

    public IncomeLiveDataInit() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<HostIncomeResponse>> invoke() {
        return new MutableLiveData();
    }
}
