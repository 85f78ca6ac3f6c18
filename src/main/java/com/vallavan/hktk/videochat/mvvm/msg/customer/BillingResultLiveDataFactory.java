/*
 * Supplies the lazy initializer for CustomerCareViewModel's billingResultLiveData. It is a
 * stateless Function0 singleton whose invoke returns a new, empty MutableLiveData the first time
 * that field is read.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class BillingResultLiveDataFactory extends Lambda<MutableLiveData<Resource2<BillingResult>>>
        implements Function0<MutableLiveData<Resource2<BillingResult>>> {
    public static final BillingResultLiveDataFactory INSTANCE = new BillingResultLiveDataFactory();

    public BillingResultLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<BillingResult>> invoke() {
        // No initial value is set, so observers get nothing until onBillingResult posts a result.
        return new MutableLiveData<>();
    }
}
