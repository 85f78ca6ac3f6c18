/*
 * Runs the customer-care conversation on the chat layout, with the call button hidden. onCreate
 * wires the list and input to CustomerCareViewModel, whose LiveData drive history, send results,
 * translation and the purchase path. Paging is kept by the view model, and refreshing tells
 * onHistory whether to replace the list or prepend to it. The care account's aid is learned from
 * history responses and used as the target of sent texts, while live customer-care messages arrive
 * as EventBus events on the main thread.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.PayResult;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity$BillingResultHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.MessageEvent;
import unnamed.Resource2;
import unnamed.ToastUtil;

/**
 * The user's chat with customer care: the history, oldest at the top, older pages by pulling
 * down; texts sent from the input and customer-care messages received live over IM; rows can be
 * translated, and a recharge card buys its product with Play.
 */
public class CustomerCareActivity extends BaseActivity2 implements CustomerCareAdapter.MessageActionListener {
    public CustomerCareViewModel viewModel;
    public CustomerCareAdapter adapter;
    public final List<ChatHistoryData> messages = new ArrayList<>();
    /** The customer-care account this user talks to, as the history names it. */
    public String careAid = "";
    /**
     * Starts true for the first load; loadHistory sets it before each request, and onHistory reads
     * it to choose between replacing and prepending.
     */
    public boolean refreshing = true;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EditText inputText;

    /**
     * No extras are passed: the chat partner comes from the history response.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerCareActivity.class);
        // NEW_TASK is needed when the screen is started from a context that is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.customer_service);
        // This chat has no calls, so the shared layout's call button is hidden.
        findViewById(R.id.btn_chat_call).setVisibility(View.GONE);

        this.adapter = new CustomerCareAdapter(this.messages);
        // The adapter reports auto-replies and message taps through MessageActionListener, which
        // this activity implements.
        this.adapter.setListener(this);
        // Child clicks go to onRowChildClick with the row at that position.
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                onRowChildClick(this.adapter.getData().get(position), view));
        this.recyclerView = findViewById(R.id.recycler_chat);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = findViewById(R.id.refresh_chat);
        this.refreshLayout.setOnRefreshListener(() -> loadHistory(false));
        this.inputText = findViewById(R.id.edit_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());

        this.viewModel = new ViewModelProvider(this).get(CustomerCareViewModel.class);
        this.viewModel.getChatHistoryLiveData().observe(this, this::onHistory);
        this.viewModel.getSendTextLiveData().observe(this, this::onSendResult);
        this.viewModel.getTranslateTextLiveData().observe(this, this::onTranslateResult);
        this.viewModel.getBillingResultLiveData().observe(this, this::onBillingResult);
        this.viewModel.getPayResultLiveData().observe(this, this::onPayResult);
        // Only a refresh is requested here; older pages come from pulling down.
        loadHistory(true);
    }

    public void loadHistory(boolean isRefresh) {
        this.refreshing = isRefresh;
        // Only the refresh flag is passed, since the page number lives in the view model.
        this.viewModel.getChatHistoryList(isRefresh);
    }

    /** Each page comes newest first and is shown oldest first; an older page goes on top. */
    public void onHistory(Resource2<ChatHistoryResponse> resource) {
        if (resource.isLoading()) {
            return;
        }
        this.refreshLayout.setRefreshing(false);
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
            return;
        }
        ChatHistoryResponse response = resource.getData();
        if (response == null) {
            return;
        }
        // An empty aid in a response keeps the one learned earlier.
        if (!TextUtils.isEmpty(response.aid)) {
            this.careAid = response.aid;
        }
        // A copy of the page, reversed to oldest first; a null list counts as empty.
        List<ChatHistoryData> page = response.getList() == null ? new ArrayList<>() : new ArrayList<>(response.getList());
        Collections.reverse(page);
        // refreshing, not a page number, decides between replace-and-scroll and prepending at
        // index 0.
        if (this.refreshing) {
            this.adapter.setNewData(page);
            this.recyclerView.scrollToPosition(Math.max(0, this.adapter.getData().size() - 1));
        } else {
            this.adapter.addData(0, page);
        }
        // Pulling is turned off once there is no older page.
        this.refreshLayout.setEnabled(response.getHasMore());
    }

    /** Shows the text at once as sending, then sends it. */
    public void sendText() {
        String text = this.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // An empty text is ignored without any message.
            return;
        }
        this.inputText.setText("");
        // The row's timestamp goes into the bean so that onSendResult can find the same row.
        long timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(UserInfo.INSTANCE.getUid());
        item.setMsgType(MessageType.MessageContentType.TEXT.getMsgContentType());
        item.setMsg(text);
        item.setTimestamp(timestamp);
        // Status 2 shows the row as sending until the result arrives.
        item.setMsgStatus(2);
        this.adapter.addData(item);
        this.recyclerView.scrollToPosition(this.adapter.getData().size() - 1);

        SendTextBean bean = new SendTextBean();
        bean.msgBody = text;
        bean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
        // Sent to the care account learned from the history.
        bean.aid = this.careAid;
        bean.timestamp = timestamp;
        this.viewModel.sendTextMsg(bean);
    }

    /** The sent row with the same timestamp turns to sent (0) or failed (1). */
    public void onSendResult(Resource2<SendTextBean> resource) {
        if (resource.isLoading() || resource.getData() == null) {
            return;
        }
        SendTextBean bean = resource.getData();
        List<ChatHistoryData> rows = this.adapter.getData();
        // Scans from the newest row and updates the first sent row with the same timestamp. Any
        // result that is not a success marks it failed (1), and a mid from the server is stored on
        // it.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ChatHistoryData row = rows.get(i);
            if (row.isSend() && row.getTimestamp() == bean.timestamp) {
                row.setMsgStatus(resource.isSuccess() ? 0 : 1);
                if (bean.mid != null) {
                    row.setMid(bean.mid);
                }
                this.adapter.notifyItemChanged(i);
                break;
            }
        }
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        }
    }

    public void onTranslateResult(Resource2<TranslateTextResponse> resource) {
        // Loading states and results without data are skipped; an error that carries data reaches
        // the adapter flagged as an error.
        if (resource.isLoading() || resource.getData() == null) {
            return;
        }
        this.adapter.updateTranslation(resource.isError(), resource.getData());
    }

    /**
     * The button of a recharge card (content type 25) buys the product that the card names (its
     * body) with Play, on the billing path of the view model.
     */
    public void onRowChildClick(ChatHistoryData row, View view) {
        if (view.getId() == R.id.item_click
                && row.getMsgType() == MessageType.MessageContentType.RECHARGE.getMsgContentType()) {
            // The card's text is passed as the product to launchBillingFlow together with this
            // activity; the outcomes arrive on the billing and pay LiveData observed in onCreate.
            this.viewModel.getChatDatabase().launchBillingFlow(this, row.getMsg());
        }
    }

    /** Play's answer to a purchase that did not go through is shown as the main screen shows it. */
    public void onBillingResult(Resource2<BillingResult> resource) {
        // Response code 0 is Play Billing's OK, so only results that did not go through are passed
        // on.
        if (resource.isSuccess() && resource.getData() != null && resource.getData().getResponseCode() != 0) {
            MainActivity$BillingResultHandler.INSTANCE.onBillingResult(resource.getData());
        }
    }

    /** A purchase that the server verified gives the new balance; a refused one says why. */
    public void onPayResult(Resource2<PayResult> resource) {
        if (resource.isSuccess() && resource.getData() != null) {
            // The gold in the server's answer becomes the stored balance.
            AppConfig.INSTANCE.setGold(resource.getData().getGold());
            ToastUtil.show(R.string.store_pay_success);
        } else if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        }
    }

    /** The quick answers (1 to 3) of a system message are sent as texts. */
    @Override
    public void onAutoReply(int autoIndex) {
        int[] replies = {R.string.system_auto_reply_1, R.string.system_auto_reply_2, R.string.system_auto_reply_3};
        // The index is 1-based, so 2 picks the second reply; anything outside 1 to 3 is ignored.
        if (autoIndex < 1 || autoIndex > replies.length) {
            return;
        }
        // The reply is put into the input and sent through sendText, so it gets the same row,
        // clearing and send as typed text.
        this.inputText.setText(getString(replies[autoIndex - 1]));
        sendText();
    }

    /** A row asks for its translation. */
    @Override
    public void onMessageClick(ChatHistoryData data) {
        // The row's mid and text go to the view model, and the answer arrives in
        // onTranslateResult.
        this.viewModel.translateText(new TranslateTextBean(data.getMid(), data.getMsg(), false));
    }

    /** A customer-care message is added at the end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Every customer-care message is shown, with no aid check; null fields become empty
        // strings.
        RecvTextChatMessage message = event.getMessage();
        if (message == null || !message.isCustomerMsg) {
            return;
        }
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(message.aid == null ? "" : message.aid);
        item.setMsgType(message.msgContentType);
        item.setMsg(message.msg == null ? "" : message.msg);
        item.setMid(message.mid == null ? "" : message.mid);
        item.setTimestamp(message.timestamp);
        // Appended at the end and scrolled to, like a sent row.
        this.adapter.addData(item);
        this.recyclerView.scrollToPosition(this.adapter.getData().size() - 1);
    }
}
