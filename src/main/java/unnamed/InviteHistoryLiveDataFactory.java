/*
 * Supplies, as a zero-argument Kotlin function, the initializer that InviteViewModel hands to a
 * lazy property for its invite history LiveData.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.InviteHistoryResponse;

public final class InviteHistoryLiveDataFactory extends Lambda<MutableLiveData<Resource2<InviteHistoryResponse>>> implements Function0<MutableLiveData<Resource2<InviteHistoryResponse>>> {
    /**
     * The class holds no state, so this one shared instance can serve every caller.
     */
    public static final InviteHistoryLiveDataFactory INSTANCE = new InviteHistoryLiveDataFactory();


    public InviteHistoryLiveDataFactory() {
        super(0);
    }


    @Override
    public final MutableLiveData<Resource2<InviteHistoryResponse>> invoke() {
        // Each call returns a new, empty holder, and observers see nothing until a value is posted
        // to it.
        return new MutableLiveData<>();
    }
}
