package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;

/**
 * Supplies the empty MutableLiveData behind translateTextLiveData. The one stateless INSTANCE is
 * shared.
 */
public final class TranslateTextLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<TranslateTextResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<TranslateTextResponse>>> {
    public static final TranslateTextLiveDataFactory INSTANCE = new TranslateTextLiveDataFactory();

    public TranslateTextLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<TranslateTextResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
