/*
 * Supplies a fresh, empty MutableLiveData holder for Resource2 values of NoneResponse, as a
 * no-argument Kotlin function suited to lazy initialization.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class ResponseLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final ResponseLiveDataFactory INSTANCE = new ResponseLiveDataFactory();

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    public ResponseLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
