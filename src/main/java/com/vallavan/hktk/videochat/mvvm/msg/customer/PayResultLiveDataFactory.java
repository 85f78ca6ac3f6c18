/*
 * Provides the Function0 singleton used as the lazy initializer for CustomerCareViewModel's pay
 * result LiveData, which verifyPurchase fills with loading, PayResult or error states.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.PayResult;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class PayResultLiveDataFactory extends Lambda<MutableLiveData<Resource2<PayResult>>>
        implements Function0<MutableLiveData<Resource2<PayResult>>> {
    public static final PayResultLiveDataFactory INSTANCE = new PayResultLiveDataFactory();

    public PayResultLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<PayResult>> invoke() {
        // Returns a new, empty holder for each lazy field, so view models never share one.
        return new MutableLiveData<>();
    }
}
