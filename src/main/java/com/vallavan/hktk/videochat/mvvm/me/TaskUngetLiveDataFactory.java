/*
 * Supplies a new, empty MutableLiveData of Resource2<TaskUngetResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getTaskUngetLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.TaskUngetResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class TaskUngetLiveDataFactory extends Lambda<MutableLiveData<Resource2<TaskUngetResponse>>> implements Function0<MutableLiveData<Resource2<TaskUngetResponse>>> {
    public static final TaskUngetLiveDataFactory INSTANCE = new TaskUngetLiveDataFactory();

    public TaskUngetLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<TaskUngetResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
