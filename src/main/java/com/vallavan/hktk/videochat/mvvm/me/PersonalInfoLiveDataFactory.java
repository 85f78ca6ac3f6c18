/*
 * Supplies a new, empty MutableLiveData of Resource2<PersonalInfoResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getPersonalInfoLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class PersonalInfoLiveDataFactory extends Lambda<MutableLiveData<Resource2<PersonalInfoResponse>>> implements Function0<MutableLiveData<Resource2<PersonalInfoResponse>>> {
    public static final PersonalInfoLiveDataFactory INSTANCE = new PersonalInfoLiveDataFactory();

    public PersonalInfoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<PersonalInfoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
