/*
 * Zero-argument function whose invoke returns a new, empty MutableLiveData of LoginStatus;
 * LoginViewModel passes its shared INSTANCE to LazyKt.lazy, so the holder is built on first
 * access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

public final class ErrorLiveDataFactory extends Lambda<MutableLiveData<LoginStatus>> implements Function0<MutableLiveData<LoginStatus>> {
    public static final ErrorLiveDataFactory INSTANCE = new ErrorLiveDataFactory();

    public ErrorLiveDataFactory() {
        super(0);
    }

    @Override // unnamed.Supplier
    public final MutableLiveData<LoginStatus> invoke() {
        return new MutableLiveData<>();
    }
}
