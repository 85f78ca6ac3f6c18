/*
 * Supplies a new empty MutableLiveData for the coin-receiving switch result. AccountViewModel
 * passes the shared INSTANCE to Kotlin lazy, so invoke runs once per view model, on its first
 * getSwitchAcceptLiveData call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class SwitchAcceptLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final SwitchAcceptLiveDataFactory INSTANCE;
    static {
        INSTANCE = new SwitchAcceptLiveDataFactory();
    }

    public SwitchAcceptLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
