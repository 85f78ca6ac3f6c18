/*
 * Supplies an empty MutableLiveData for requests whose reply is a NoneResponse.
 * DailyRewardViewModel reads it lazily, and both of its claim requests post their loading, success
 * and error states into this one object.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

/**
 * Creates the live data for requests without a response body.
 */
public final class NoneResponseLiveDataSupplier extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final NoneResponseLiveDataSupplier INSTANCE = new NoneResponseLiveDataSupplier();

    public NoneResponseLiveDataSupplier() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
