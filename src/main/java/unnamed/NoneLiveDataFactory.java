package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * A zero-argument initializer for a NoneResponse LiveData (InviteViewModel's bind result,
 * PhotoViewModel's unlock). Every invoke returns a new, empty MutableLiveData.
 */
public final class NoneLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final NoneLiveDataFactory INSTANCE = new NoneLiveDataFactory();


    public NoneLiveDataFactory() {
        super(0);
    }


    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
