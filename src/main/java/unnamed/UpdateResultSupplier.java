/*
 * No-argument function creating a new empty MutableLiveData for update results. LanguageViewModel
 * gives its INSTANCE to LazyKt.lazy, so invoke runs once, on first use of getUpdateResultLiveData.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class UpdateResultSupplier extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {

    public static final UpdateResultSupplier INSTANCE = new UpdateResultSupplier();

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    public UpdateResultSupplier() {
        super(0);
    }
}
