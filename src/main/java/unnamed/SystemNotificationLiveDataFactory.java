package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.SystemNotificationData;

/**
 * Supplies the empty MutableLiveData behind systemNotificationLiveData. The one stateless INSTANCE
 * is shared by every view model.
 */
public final class SystemNotificationLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<ListResponse<SystemNotificationData>>>> implements ZeroArgFunction<MutableLiveData<Resource2<ListResponse<SystemNotificationData>>>> {
    public static final SystemNotificationLiveDataFactory INSTANCE = new SystemNotificationLiveDataFactory();

    public SystemNotificationLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<SystemNotificationData>>> invoke() {
        return new MutableLiveData<>();
    }
}
