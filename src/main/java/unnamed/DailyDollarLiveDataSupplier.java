/*
 * Supplies a new, empty MutableLiveData for the daily reward task list. DailyRewardViewModel
 * passes INSTANCE to LazyKt.lazy, so invoke runs when that live data is first read.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;

/**
 * Creates the live data holding the list of daily rewards.
 */
public final class DailyDollarLiveDataSupplier
        extends Lambda<MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>>
        implements Function0<MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>> {
    public static final DailyDollarLiveDataSupplier INSTANCE = new DailyDollarLiveDataSupplier();

    public DailyDollarLiveDataSupplier() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>> invoke() {
        // Holds no value until the view model posts a loading state or a result into it.
        return new MutableLiveData<>();
    }
}
