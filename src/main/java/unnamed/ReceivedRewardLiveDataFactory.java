package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.ReceivedRewardResponse;

/**
 * Supplies the empty MutableLiveData behind receivedRewardLiveData. The one stateless INSTANCE is
 * shared.
 */
public final class ReceivedRewardLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<ReceivedRewardResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<ReceivedRewardResponse>>> {
    public static final ReceivedRewardLiveDataFactory INSTANCE = new ReceivedRewardLiveDataFactory();

    public ReceivedRewardLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ReceivedRewardResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
