/*
 * Supplies an empty MutableLiveData for quick reply list results. VideoUploadViewModel gives the
 * shared INSTANCE to a lazy delegate, so invoke runs at most once per model, on first access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.QuickReplyResponse;

public final class QuickReplyLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>>> implements Function0<MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>>> {
    public static final QuickReplyLiveDataFactory INSTANCE = new QuickReplyLiveDataFactory();

    public QuickReplyLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>> invoke() {
        return new MutableLiveData();
    }
}
