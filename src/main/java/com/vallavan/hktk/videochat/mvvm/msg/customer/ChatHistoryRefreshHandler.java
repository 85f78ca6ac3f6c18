/*
 * Bridges the chat history request's doOnSubscribe hook to the view model. When RxJava hands over
 * the subscription's Disposable, it posts a loading state to the chat history LiveData before any
 * response arrives.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ChatHistoryRefreshHandler extends Lambda
        implements Function1 {
    public final CustomerCareViewModel viewModel;

    public ChatHistoryRefreshHandler(CustomerCareViewModel customerCareViewModel) {
        super(1);
        viewModel = customerCareViewModel;
    }

    @Override
    public Object invoke(Object disposable) {
        onChatHistorySubscribed((Disposable) disposable);
        return Unit.INSTANCE;
    }

    /**
     * The Disposable is not used; only the moment of subscription matters.
     */
    public final void onChatHistorySubscribed(Disposable disposable) {
        CustomerCareViewModel.postLoadingState(viewModel, viewModel.getChatHistoryLiveData());
    }
}
