/*
 * Shared zero-argument function that builds a fresh, empty MutableLiveData for banner results;
 * PhotoViewModel hands INSTANCE to a lazy holder, so the LiveData is made only on first access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.BannerListBean;

public final class BannerLiveDataFactory extends Lambda<MutableLiveData<Resource2<BannerListBean>>>
        implements Function0<MutableLiveData<Resource2<BannerListBean>>> {
    public static final BannerLiveDataFactory INSTANCE = new BannerLiveDataFactory();

    public BannerLiveDataFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<BannerListBean>> invoke() {
        return new MutableLiveData<Resource2<BannerListBean>>();
    }
}
