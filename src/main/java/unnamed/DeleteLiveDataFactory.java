/*
 * Supplies an empty MutableLiveData for delete results. VideoUploadViewModel gives the shared
 * INSTANCE to a lazy delegate, so invoke runs at most once per model.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

public final class DeleteLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final DeleteLiveDataFactory INSTANCE = new DeleteLiveDataFactory();

    public DeleteLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData();
    }
}
