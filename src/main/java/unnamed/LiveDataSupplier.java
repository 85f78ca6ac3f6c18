/*
 * A shared zero-argument Kotlin function that returns a new, empty MutableLiveData for rank
 * history results each time it is invoked, for use as a lazy initializer.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.RankHistoryResponse;

public final class LiveDataSupplier extends Lambda<MutableLiveData<Resource2<RankHistoryResponse>>> implements Function0<MutableLiveData<Resource2<RankHistoryResponse>>> {
    public static final LiveDataSupplier INSTANCE = new LiveDataSupplier();

    public LiveDataSupplier() {
        // 0 is the arity of this lambda.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<RankHistoryResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
