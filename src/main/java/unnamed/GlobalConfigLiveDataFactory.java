/*
 * Zero-argument function whose invoke returns a new, empty MutableLiveData for Resource2-wrapped
 * global config; LoginViewModel hands INSTANCE to LazyKt.lazy, so the holder is created once, on
 * the first getGlobalConfigLiveData call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

public final class GlobalConfigLiveDataFactory extends Lambda<MutableLiveData<Resource2<GlobalConfigResponse>>> implements Function0<MutableLiveData<Resource2<GlobalConfigResponse>>> {
    public static final GlobalConfigLiveDataFactory INSTANCE = new GlobalConfigLiveDataFactory();

    public GlobalConfigLiveDataFactory() {
        super(0);
    }

    @Override // unnamed.Supplier
    public final MutableLiveData<Resource2<GlobalConfigResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
