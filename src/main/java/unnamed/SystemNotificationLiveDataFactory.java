/*
 * Supplies a new, empty MutableLiveData for paged system notification results.
 * NotificationViewModel passes the shared INSTANCE to LazyKt.lazy, so each view model creates its
 * own LiveData on first access.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.SystemNotificationData;

public final class SystemNotificationLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<SystemNotificationData>>>> implements Function0<MutableLiveData<Resource2<ListResponse<SystemNotificationData>>>> {
    public static final SystemNotificationLiveDataFactory INSTANCE = new SystemNotificationLiveDataFactory();

    public SystemNotificationLiveDataFactory() {
        // Arity 0 marks this as a Kotlin function that takes no arguments, matching Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<SystemNotificationData>>> invoke() {
        // Returns a new instance with no value set on each call.
        return new MutableLiveData<>();
    }
}
