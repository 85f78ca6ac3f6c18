/*
 * Lazy initializer for the view model's income LiveData; the one shared INSTANCE is the function
 * itself, yet each invoke returns a new empty MutableLiveData, so only the Lazy wrapper keeps a
 * single holder.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

public final class IncomeLiveDataInit extends Lambda<MutableLiveData<Resource2<HostIncomeResponse>>> implements Function0<MutableLiveData<Resource2<HostIncomeResponse>>> {
    public static final IncomeLiveDataInit INSTANCE = new IncomeLiveDataInit();

    public IncomeLiveDataInit() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<HostIncomeResponse>> invoke() {
        return new MutableLiveData();
    }
}
