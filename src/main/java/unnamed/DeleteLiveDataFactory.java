package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Builds the empty delete live data the first time the view model reads it.
 */
public final class DeleteLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<NoneResponse>>> implements NullaryFunction<MutableLiveData<Resource2<NoneResponse>>> {
    public static final DeleteLiveDataFactory INSTANCE = new DeleteLiveDataFactory();

    public DeleteLiveDataFactory() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData();
    }
}
