package com.vallavan.hktk.videochat.mvvm.msg.customer;

import unnamed.Disposable;
import unnamed.Lambda;
import unnamed.OneArgFunction;
import unnamed.Unit;

/**
 * Posts loading to chatHistoryLiveData when the history request is subscribed. It holds its view
 * model so it can reach that LiveData.
 */
public final class ChatHistoryRefreshHandler extends Lambda
        implements OneArgFunction {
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

    public final void onChatHistorySubscribed(Disposable disposable) {
        CustomerCareViewModel.postLoadingState(viewModel, viewModel.getChatHistoryLiveData());
    }
}
