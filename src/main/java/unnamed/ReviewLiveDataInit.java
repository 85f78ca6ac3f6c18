/*
 * Lazy initializer for the review LiveData: the shared INSTANCE is passed to LazyKt.lazy, and each
 * invoke builds a new empty MutableLiveData for review Resource2 values.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ReviewResponse;

public final class ReviewLiveDataInit extends Lambda<MutableLiveData<Resource2<ReviewResponse>>> implements Function0<MutableLiveData<Resource2<ReviewResponse>>> {
    public static final ReviewLiveDataInit INSTANCE = new ReviewLiveDataInit();

    public ReviewLiveDataInit() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ReviewResponse>> invoke() {
        return new MutableLiveData();
    }
}
