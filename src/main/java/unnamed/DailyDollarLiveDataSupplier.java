package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;

/**
 * Creates the live data holding the list of daily rewards.
 */
public final class DailyDollarLiveDataSupplier
        extends LambdaBase<MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>>
        implements ZeroArgFunction<MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>>> {
    /**
     * One shared supplier, but each invoke builds a new live data. The instance holds no state of
     * its own.
     */
    public static final DailyDollarLiveDataSupplier INSTANCE = new DailyDollarLiveDataSupplier();

    public DailyDollarLiveDataSupplier() {
        // The 0 matches invoke taking no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<DailyRewardResponse>>> invoke() {
        return new MutableLiveData<>();
    }
}
