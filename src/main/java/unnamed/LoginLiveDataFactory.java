/*
 * Zero-argument function returning a new, empty MutableLiveData for Resource2-wrapped login
 * responses; LoginViewModel passes INSTANCE to LazyKt.lazy, so one holder is built on the first
 * getLoginLiveData call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.LoginResponse;

public final class LoginLiveDataFactory extends Lambda<MutableLiveData<Resource2<LoginResponse>>> implements Function0<MutableLiveData<Resource2<LoginResponse>>> {
    public static final LoginLiveDataFactory INSTANCE = new LoginLiveDataFactory();

    public LoginLiveDataFactory() {
        super(0);
    }

    @Override // unnamed.Supplier
    public final MutableLiveData<Resource2<LoginResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
