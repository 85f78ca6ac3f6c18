package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Lazy initializer for the unlock LiveData. Every invoke returns a new empty MutableLiveData, so
 * caching depends on the lazy holder.
 */
public final class NoneLiveDataFactory extends Lambda<MutableLiveData<Resource<NoneResponse>>>
        implements Function0<MutableLiveData<Resource<NoneResponse>>> {
    public static final NoneLiveDataFactory INSTANCE = new NoneLiveDataFactory();

    public NoneLiveDataFactory() {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource<NoneResponse>> invoke() {
        return new MutableLiveData<Resource<NoneResponse>>();
    }
}
