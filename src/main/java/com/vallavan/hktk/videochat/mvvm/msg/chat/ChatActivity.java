package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.MessageEvent;
import unnamed.Resource2;
import unnamed.ToastUtil;

/**
 * The text chat with one user (or with customer care): the history, oldest at the top, older
 * pages by pulling down; text messages sent from the input and received live over IM; and a call
 * button that offers a video or voice call.
 */
public class ChatActivity extends BaseActivity2 {
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_HEAD = "head";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_IS_CUSTOMER_CARE = "isCustomerCare";

    public String aid;
    public String name;
    public String head;
    public boolean isCustomerCare;
    /** The call type chosen in the call dialog: 0 video, 1 voice, -1 none yet. */
    public int callType = -1;
    public int page = 1;
    public ChatViewModel viewModel;
    public ChatListAdapter adapter;
    public final List<ChatHistoryData> messages = new ArrayList<>();
    public UserInfoResponse userInfo;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EditText inputText;

    /**
     * Opens the chat with aid; source tells where it was opened from (for analytics only).
     */
    public static void startActivity(Context context, String aid, String name, String head, String source, boolean isCustomerCare) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_HEAD, head);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_IS_CUSTOMER_CARE, isCustomerCare);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getAid(ChatActivity activity) {
        return activity.aid;
    }

    public static String getName(ChatActivity activity) {
        return activity.name;
    }

    public static int getCallType(ChatActivity activity) {
        return activity.callType;
    }

    public static void setCallType(ChatActivity activity, int callType) {
        activity.callType = callType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        this.aid = intent.getStringExtra(EXTRA_AID);
        this.name = intent.getStringExtra(EXTRA_NAME);
        this.head = intent.getStringExtra(EXTRA_HEAD);
        this.isCustomerCare = intent.getBooleanExtra(EXTRA_IS_CUSTOMER_CARE, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(this.name);

        this.adapter = new ChatListAdapter(this.messages);
        this.recyclerView = findViewById(R.id.recycler_chat);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = findViewById(R.id.refresh_chat);
        this.refreshLayout.setOnRefreshListener(() -> loadHistory(false));
        this.inputText = findViewById(R.id.edit_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());
        findViewById(R.id.btn_chat_call).setOnClickListener(v -> showCallTypeDialog());

        this.viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        this.viewModel.getChatHistoryLiveData().observe(this, this::onHistory);
        this.viewModel.getUserInfoLiveData().observe(this, resource -> {
            if (resource.isSuccess() && resource.getData() != null) {
                this.userInfo = resource.getData();
            }
        });
        this.viewModel.getSendTextLiveData().observe(this, this::onSendResult);
        this.viewModel.fetchUserInfo(this.aid);
        loadHistory(true);
    }

    /** A refresh loads the newest page; otherwise the next older one. */
    public void loadHistory(boolean isRefresh) {
        this.page = isRefresh ? 1 : this.page + 1;
        this.viewModel.getChatHistoryList(this.page, this.aid, isRefresh, this.isCustomerCare);
    }

    /**
     * Each page comes newest first and is shown oldest first: a refresh replaces the list and
     * scrolls to the end, an older page goes on top.
     */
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
        List<ChatHistoryData> page = response.getList() == null ? new ArrayList<>() : new ArrayList<>(response.getList());
        Collections.reverse(page);
        if (this.page == 1) {
            this.adapter.setNewData(page);
            this.recyclerView.scrollToPosition(Math.max(0, this.adapter.getData().size() - 1));
        } else {
            this.adapter.addData(0, page);
        }
        this.refreshLayout.setEnabled(response.getHasMore());
    }

    /** Shows the text at once as sending, then sends it. */
    public void sendText() {
        String text = this.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.inputText.setText("");
        long timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff();
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(UserInfo.INSTANCE.getUid());
        item.setMsgType(MessageType.MessageContentType.TEXT.getMsgContentType());
        item.setMsg(text);
        item.setTimestamp(timestamp);
        item.setMsgStatus(2);
        this.adapter.addData(item);
        this.recyclerView.scrollToPosition(this.adapter.getData().size() - 1);

        SendTextBean bean = new SendTextBean();
        bean.msgBody = text;
        bean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
        bean.aid = this.aid;
        bean.timestamp = timestamp;
        this.viewModel.sendTextMsg(bean, this.isCustomerCare);
    }

    /** The sent row with the same timestamp turns to sent (0) or failed (1). */
    public void onSendResult(Resource2<SendTextBean> resource) {
        if (resource.isLoading() || resource.getData() == null) {
            return;
        }
        SendTextBean bean = resource.getData();
        List<ChatHistoryData> rows = this.adapter.getData();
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

    /** Needs the peer's profile, for the prices and the call screen. */
    public void showCallTypeDialog() {
        if (this.userInfo == null) {
            return;
        }
        this.callType = -1;
        DialogFactory.createChooseCallTypeDialog(this, new CallTypeDialogCallback(this, this.userInfo), "chat",
                this.userInfo.accept_talk == 1, this.userInfo.accept_voice == 1, this.userInfo.is_new).show();
    }

    /** A text from this chat's peer is added at the end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        RecvTextChatMessage message = event.getMessage();
        if (message == null || message.isSystemMsg || !TextUtils.equals(message.aid, this.aid)) {
            return;
        }
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(message.aid);
        item.setFromName(message.name == null ? "" : message.name);
        item.setFromHead(message.head == null ? "" : message.head);
        item.setMsgType(message.msgContentType);
        item.setMsg(message.msg == null ? "" : message.msg);
        item.setMid(message.mid == null ? "" : message.mid);
        item.setTimestamp(message.timestamp);
        this.adapter.addData(item);
        this.recyclerView.scrollToPosition(this.adapter.getData().size() - 1);
    }
}
