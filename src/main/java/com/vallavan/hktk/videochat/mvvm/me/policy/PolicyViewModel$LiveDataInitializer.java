/*
 * Supplies the initializer for PolicyViewModel's lazy policy LiveData: a stateless singleton
 * Function0 whose invoke returns a new, empty MutableLiveData. The lazy delegate calls it at most
 * once per view model, so the request and the activity share that single instance.
 */
package com.vallavan.hktk.videochat.mvvm.me.policy;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.PolicyResponse;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class PolicyViewModel$LiveDataInitializer
        extends Lambda<MutableLiveData<Resource2<List<? extends PolicyResponse>>>>
        implements Function0<MutableLiveData<Resource2<List<? extends PolicyResponse>>>> {
    public static final PolicyViewModel$LiveDataInitializer INSTANCE = new PolicyViewModel$LiveDataInitializer();

    public PolicyViewModel$LiveDataInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<List<? extends PolicyResponse>>> invoke() {
        // Creates a fresh instance on every call. The sharing comes from the lazy delegate, not
        // from here.
        return new MutableLiveData<>();
    }
}
