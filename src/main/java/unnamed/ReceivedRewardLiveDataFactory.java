/*
 * Supplies a new, empty MutableLiveData for reward results. NotificationViewModel passes the
 * shared INSTANCE to LazyKt.lazy, so each view model builds its own LiveData on first access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.ReceivedRewardResponse;

public final class ReceivedRewardLiveDataFactory extends Lambda<MutableLiveData<Resource2<ReceivedRewardResponse>>> implements Function0<MutableLiveData<Resource2<ReceivedRewardResponse>>> {
    public static final ReceivedRewardLiveDataFactory INSTANCE = new ReceivedRewardLiveDataFactory();

    public ReceivedRewardLiveDataFactory() {
        // Arity 0 marks this as a Kotlin function that takes no arguments, matching Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ReceivedRewardResponse>> invoke() {
        // Returns a new instance with no value set on each call.
        return new MutableLiveData<>();
    }
}
