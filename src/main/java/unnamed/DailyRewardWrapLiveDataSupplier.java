/*
 * Supplies an empty MutableLiveData for the wrapped daily reward response. DailyRewardViewModel
 * wraps INSTANCE in LazyKt.lazy, so invoke runs once, on the first read of
 * getDailyRewardWrapLiveData.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.DailyRewardResponseWrap;

/**
 * Creates the live data holding the wrapped daily reward response.
 */
public final class DailyRewardWrapLiveDataSupplier
        extends Lambda<MutableLiveData<Resource2<DailyRewardResponseWrap>>>
        implements Function0<MutableLiveData<Resource2<DailyRewardResponseWrap>>> {

    /**
     * A single shared instance is enough because the supplier keeps no state between calls.
     */
    public static final DailyRewardWrapLiveDataSupplier INSTANCE =
            new DailyRewardWrapLiveDataSupplier();

    public DailyRewardWrapLiveDataSupplier() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<DailyRewardResponseWrap>> invoke() {
        return new MutableLiveData<>();
    }
}
