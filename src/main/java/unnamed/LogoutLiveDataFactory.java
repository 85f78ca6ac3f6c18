/*
 * Supplies a new empty MutableLiveData for the logout result. AccountViewModel passes the shared
 * INSTANCE to Kotlin lazy, so invoke runs once per view model, on its first getLogoutLiveData
 * call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class LogoutLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final LogoutLiveDataFactory INSTANCE;
    static {
        INSTANCE = new LogoutLiveDataFactory();
    }

    public LogoutLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
