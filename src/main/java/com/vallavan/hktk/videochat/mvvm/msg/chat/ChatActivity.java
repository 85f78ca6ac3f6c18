/*
 * Runs a one-to-one chat screen. onCreate reads the peer from the intent, wires the input bar,
 * history list and quick-reply strip, observes every ChatViewModel result, then asks for the
 * peer's profile and the newest history page. Each outgoing message is first added as a sending
 * row keyed by a unique timestamp from addSending; the result observers find that row again by
 * timestamp through setStatus. Incoming texts and gifts arrive as EventBus events on the main
 * thread and are appended only when they come from the peer. The page counter, recorder and
 * pending deletion mid are shared by several callbacks.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.model.GiftSystemBean;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;
import com.vallavan.hktk.videochat.model.VoiceMsgInfo;
import com.vallavan.hktk.videochat.model.response.ChatHistoryData;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.mvvm.quickreply.QuickReplyAdapter;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.ListResponse;
import unnamed.MessageEvent;
import unnamed.PhotoSources;
import unnamed.ReceiveGiftEvent;
import unnamed.Resource2;
import unnamed.ToastUtil;

/**
 * The chat with one user (or with customer care): the history, oldest at the top, older pages by
 * pulling down; texts, quick replies, pictures and videos from the album, voice notes and gifts sent
 * from the bar and received live over IM; translation of a row, deletion of a row by a long press;
 * and a call button that offers a video or voice call.
 */
public class ChatActivity extends BaseActivity2 {
    /**
     * Intent extra keys shared by startActivity and onCreate, so both sides must use the same
     * strings.
     */
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_HEAD = "head";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_IS_CUSTOMER_CARE = "isCustomerCare";

    /**
     * The peer's id from the intent; it goes with history, send and upload requests and filters
     * the incoming IM events in onMessageEvent and onReceiveGift.
     */
    public String aid;
    public String name;
    public String head;
    /**
     * Forwarded to the history, text, image and video requests; false when the extra is absent.
     */
    public boolean isCustomerCare;
    /** The call type chosen in the call dialog: 0 video, 1 voice, -1 none yet. */
    public int callType = -1;
    /**
     * The 1-based history page last requested; loadHistory moves it and onHistory steps it back
     * after a failed older page.
     */
    public int page = 1;
    public ChatViewModel viewModel;
    public ChatListAdapter adapter;
    /**
     * Only the starting rows for ChatListAdapter; the rest of the activity reads and edits rows
     * through adapter.getData().
     */
    public final List<ChatHistoryData> messages = new ArrayList<>();
    /**
     * The latest successfully fetched peer profile, null until the first success;
     * showCallTypeDialog does nothing while it is null.
     */
    public UserInfoResponse userInfo;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EditText inputText;
    public RecyclerView quickReplyList;
    public QuickReplyAdapter quickReplyAdapter;
    /** The voice note being recorded, or null. */
    public MediaRecorder recorder;
    /**
     * The cache file of the current or last recording, named with the current millis so successive
     * notes get separate files.
     */
    public File voiceFile;
    /**
     * elapsedRealtime at recording start; it is monotonic, so a change of the wall clock can't
     * distort the note's length.
     */
    public long voiceStart;
    /** The mid of the row whose deletion is on its way. */
    public String deletingMid;
    /** The timestamp of the newest row sent from here: each sent row has its own. */
    public long lastTimestamp;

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
        // Starting an activity from a non-Activity context, such as an application or service
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context opens it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Static accessors that read and write the same public fields as direct access.
     */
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
        // The toolbar's own title is hidden so that txt_toolbar_title, set to the peer's name
        // below, is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(this.name);

        this.adapter = new ChatListAdapter(this.messages);
        this.recyclerView = findViewById(R.id.recycler_chat);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = findViewById(R.id.refresh_chat);
        // Pulling down loads the next older page rather than reloading; onHistory turns the pull
        // off once there are no more pages.
        this.refreshLayout.setOnRefreshListener(() -> loadHistory(false));
        this.inputText = findViewById(R.id.edit_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());
        findViewById(R.id.btn_chat_call).setOnClickListener(v -> showCallTypeDialog());
        // The tap only fetches the gift list; the panel opens when the result reaches
        // showGiftPanel.
        findViewById(R.id.btn_chat_gift).setOnClickListener(v -> this.viewModel.fetchGiftList());
        findViewById(R.id.btn_chat_album).setOnClickListener(v -> pickMedia());
        findViewById(R.id.btn_chat_voice).setOnClickListener(v -> toggleVoice((Button) v));
        findViewById(R.id.btn_chat_quick).setOnClickListener(v -> toggleQuickReplies());
        this.quickReplyList = findViewById(R.id.recycler_quick_reply);
        this.quickReplyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.quickReplyAdapter = new QuickReplyAdapter(false);
        // A tapped quick reply is sent straight away through sendQuickReply.
        this.quickReplyAdapter.setOnItemClickListener((a, view, position) -> sendQuickReply(this.quickReplyAdapter.getItem(position)));
        this.quickReplyList.setAdapter(this.quickReplyAdapter);
        // Each translate request carries the row's mid and text; its result comes back through
        // getTranslateTextLiveData to adapter.onTranslateResult.
        this.adapter.setTranslateCallback(item -> this.viewModel.translateText(new TranslateTextBean(item.getMid(), item.getMsg(), false)));
        // confirmDelete's return value tells the adapter whether the long press was consumed.
        this.adapter.setOnItemChildLongClickListener((a, view, position) -> confirmDelete(position));

        // The ViewModel outlives configuration changes, so after a rotation LiveData hands its
        // latest values to these new observers.
        this.viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        this.viewModel.getChatHistoryLiveData().observe(this, this::onHistory);
        this.viewModel.getUserInfoLiveData().observe(this, resource -> {
            if (resource.isSuccess() && resource.getData() != null) {
                this.userInfo = resource.getData();
            }
        });
        this.viewModel.getSendTextLiveData().observe(this, this::onSendResult);
        this.viewModel.getUploadVideoLiveData().observe(this, this::onUploadResult);
        this.viewModel.getGiftListLiveData().observe(this, this::showGiftPanel);
        this.viewModel.getSendGiftLiveData().observe(this, this::onGiftSent);
        this.viewModel.getQuickReplyLiveData().observe(this, this::showQuickReplies);
        this.viewModel.getDeleteMsgLiveData().observe(this, this::onDeleted);
        this.viewModel.getTranslateTextLiveData().observe(this, resource -> {
            // Loading states are skipped; error results that carry data are passed on too, flagged
            // by isError.
            if (!resource.isLoading() && resource.getData() != null) {
                this.adapter.onTranslateResult(resource.isError(), resource.getData());
            }
        });
        this.viewModel.fetchUserInfo(this.aid);
        // Profile and first page are requested only after all observers are registered.
        loadHistory(true);
    }

    /** A refresh loads the newest page; otherwise the next older one. */
    public void loadHistory(boolean isRefresh) {
        // Example: with pages 1 and 2 shown, a pull sets page to 3; a refresh resets it to 1.
        this.page = isRefresh ? 1 : this.page + 1;
        this.viewModel.getChatHistoryList(this.page, this.aid, isRefresh, this.isCustomerCare);
    }

    /**
     * Each page comes newest first and is shown oldest first: a refresh replaces the list and
     * scrolls to the end, an older page goes on top.
     */
    public void onHistory(Resource2<ChatHistoryResponse> resource) {
        // Loading states return early, so the spinner keeps running until a final result.
        if (resource.isLoading()) {
            return;
        }
        this.refreshLayout.setRefreshing(false);
        if (resource.isError()) {
            // A failed older page steps the counter back, so a failed page 3 leaves it at 2 and
            // the next pull asks for 3 again; page 1 stays at 1.
            if (this.page > 1) {
                this.page--;
            }
            ToastUtil.show(resource.getMessage());
            return;
        }
        ChatHistoryResponse response = resource.getData();
        if (response == null) {
            return;
        }
        // The page is copied before reversing, which leaves the response's own list untouched; a
        // null list counts as an empty page.
        List<ChatHistoryData> page = response.getList() == null ? new ArrayList<>() : new ArrayList<>(response.getList());
        Collections.reverse(page);
        // The branch follows this.page, the page last requested: page 1 replaces, any other
        // prepends.
        if (this.page == 1) {
            this.adapter.setNewData(page);
            // Math.max keeps the position at 0 for an empty page, where size - 1 would give -1.
            this.recyclerView.scrollToPosition(Math.max(0, this.adapter.getData().size() - 1));
        } else {
            // Inserting at index 0 keeps older rows above those already shown.
            this.adapter.addData(0, page);
        }
        // Pull-to-load turns off once the server reports no more pages.
        this.refreshLayout.setEnabled(response.getHasMore());
    }

    /** An empty text is refused; any other is sent. */
    public void sendText() {
        // Trimming makes whitespace-only input count as empty.
        String text = this.inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(R.string.content_empty);
            return;
        }
        // The input is cleared before the result arrives; a failed send shows on its row and the
        // text is not restored.
        this.inputText.setText("");
        sendMessage(MessageType.MessageContentType.TEXT.getMsgContentType(), text);
    }

    /** Shows a text, or a picture that is already stored (its URL), at once as sending, then sends it. */
    public void sendMessage(int msgType, String body) {
        SendTextBean bean = new SendTextBean();
        bean.msgBody = body;
        bean.msgType = msgType;
        bean.aid = this.aid;
        // The timestamp ties the local row to the result: onSendResult finds the row by
        // bean.timestamp.
        bean.timestamp = addSending(msgType, body, null);
        this.viewModel.sendTextMsg(bean, this.isCustomerCare);
    }

    /** Adds a row of the user's own as sending (status 2) and gives back its timestamp, unique in this chat. */
    public long addSending(int msgType, String body, VoiceMsgInfo info) {
        // The local clock corrected by AppInfo's time difference, raised to one past the last
        // value used, so two sends in the same millisecond still differ. Example: lastTimestamp
        // 5000 and a corrected clock of 5000 give 5001.
        long timestamp = Math.max(System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff(), this.lastTimestamp + 1);
        this.lastTimestamp = timestamp;
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(UserInfo.INSTANCE.getUid());
        item.setMsgType(msgType);
        item.setMsg(body);
        item.setInfo(info);
        item.setTimestamp(timestamp);
        item.setMsgStatus(2);
        addRow(item);
        return timestamp;
    }

    public void addRow(ChatHistoryData item) {
        this.adapter.addData(item);
        // Scrolls to the new last row so the added message is in view.
        this.recyclerView.scrollToPosition(this.adapter.getData().size() - 1);
    }

    /** The sent row with the same timestamp turns to sent (0) or failed (1). */
    public void onSendResult(Resource2<SendTextBean> resource) {
        // A result without data has no timestamp to find its row by, so it is ignored.
        if (resource.isLoading() || resource.getData() == null) {
            return;
        }
        SendTextBean bean = resource.getData();
        // A null mid, as on a failure, leaves the row's mid unchanged in setStatus.
        setStatus(bean.timestamp, resource.isSuccess() ? 0 : 1, bean.mid);
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        }
    }

    public void setStatus(long timestamp, int status, String mid) {
        List<ChatHistoryData> rows = this.adapter.getData();
        // Searches from the end, where recent sends sit, and only among rows whose isSend is true,
        // so a received row with an equal timestamp is never touched; stops at the first match.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ChatHistoryData row = rows.get(i);
            if (row.isSend() && row.getTimestamp() == timestamp) {
                row.setMsgStatus(status);
                if (mid != null) {
                    row.setMid(mid);
                }
                // Only that row is redrawn.
                this.adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /** A failed upload fails its row; a finished one is sent by the view model, and onSendResult follows. */
    public void onUploadResult(Resource2<UploadVideoResponse> resource) {
        // Only errors are handled here; without data the row can't be found, so only the toast
        // shows and the row stays sending.
        if (resource.isError()) {
            if (resource.getData() != null) {
                setStatus(resource.getData().getTimestamp(), 1, null);
            }
            ToastUtil.show(resource.getMessage());
        }
    }

    /** The album (pictures and videos): a picked file shows at once and is sent once it is uploaded. */
    public void pickMedia() {
        EasyPhotos.createAlbum(this, true, PhotoSources.getSelectedPhotos())
                .setFileProviderAuthority("com.vallavan.hktk.videochat.FileProvider")
                .filter("image/png", "image/jpg", "image/jpeg")
                .setGif(false)
                .setVideo(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (Photo photo : photos) {
                            // A null MIME type counts as a picture.
                            boolean video = photo.type != null && photo.type.startsWith("video/");
                            // Each picked item gets its own row and timestamp before its upload
                            // starts, so several picks appear in pick order.
                            long timestamp = addSending((video ? MessageType.MessageContentType.VIDEO
                                    : MessageType.MessageContentType.IMAGE).getMsgContentType(), photo.path, null);
                            if (video) {
                                viewModel.uploadVideo(photo.path, timestamp, aid, isCustomerCare);
                            } else {
                                viewModel.uploadImage(new File(photo.path), timestamp, aid, isCustomerCare);
                            }
                        }
                    }
                });
    }

    /** The first tap records a voice note from the microphone, the second sends it with its length. */
    public void toggleVoice(Button button) {
        if (this.recorder == null) {
            // Without permission the tap only asks for it and returns; recording starts on a later
            // tap.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return;
            }
            this.voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            // MediaRecorder needs this order: source, output format, encoder, file, then prepare
            // and start; calling them out of order throws IllegalStateException.
            MediaRecorder recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(this.voiceFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                // A recorder that failed to prepare or start is released and not kept, so the next
                // tap starts over.
                recorder.release();
                ToastUtil.show(String.valueOf(e.getMessage()));
                return;
            }
            // Kept only after start succeeds; a non-null recorder is what makes the next tap a
            // stop.
            this.recorder = recorder;
            this.voiceStart = SystemClock.elapsedRealtime();
            button.setText(R.string.chat_voice_stop);
            return;
        }
        try {
            this.recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped at once: nothing was recorded, and the upload below fails the row.
        }
        this.recorder.release();
        this.recorder = null;
        button.setText(R.string.chat_voice);
        // The length in whole seconds, at least 1. Example: 2.7 s gives 2700 / 1000 = 2; 0.4 s
        // gives 0, raised to 1.
        String seconds = String.valueOf(Math.max(1, (SystemClock.elapsedRealtime() - this.voiceStart) / 1000));
        String path = this.voiceFile.getAbsolutePath();
        long timestamp = addSending(MessageType.MessageContentType.VOICE.getMsgContentType(), path, new VoiceMsgInfo(seconds));
        // The same timestamp lets a failed voice upload fail this row through onUploadResult.
        this.viewModel.uploadVoice(path, timestamp, seconds, this.aid);
    }

    /** Shows or hides the quick replies; they are fetched each time they show. */
    public void toggleQuickReplies() {
        // Anything but VISIBLE counts as hidden, so the tap shows the list.
        boolean show = this.quickReplyList.getVisibility() != View.VISIBLE;
        this.quickReplyList.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            this.viewModel.fetchQuickInput();
        }
    }

    public void showQuickReplies(Resource2<ListResponse<QuickReplyResponse>> resource) {
        if (resource.isSuccess() && resource.getData() != null) {
            // A failed fetch is ignored and the previous replies stay in the list.
            this.quickReplyAdapter.setNewData(resource.getData().getList());
        }
    }

    /** A text reply (type 0) is sent as a text, any other as the picture it names. */
    public void sendQuickReply(QuickReplyResponse reply) {
        sendMessage((reply.getType() == 0 ? MessageType.MessageContentType.TEXT
                : MessageType.MessageContentType.IMAGE).getMsgContentType(), reply.getBody());
        // The strip is hidden after each sent reply.
        this.quickReplyList.setVisibility(View.GONE);
    }

    /** The gifts with their prices and the user's coins; a tap sends one. */
    public void showGiftPanel(Resource2<GiftSystemResponse> resource) {
        // An error shows its toast, then the check below returns, since an error is not a success.
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        }
        if (!resource.isSuccess() || resource.getData() == null || resource.getData().list == null) {
            return;
        }
        List<GiftSystemBean> gifts = resource.getData().list;
        String[] names = new String[gifts.size()];
        for (int i = 0; i < names.length; i++) {
            // The labels keep the order of gifts, so the dialog's which is also the index of the
            // tapped gift.
            names[i] = gifts.get(i).name + " · " + getString(R.string.chat_gift_price, String.valueOf(gifts.get(i).price));
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.chat_gift_gold, String.valueOf(resource.getData().gold)))
                .setItems(names, (dialog, which) -> this.viewModel.sendGift(gifts.get(which), 1, this.aid, 0))
                .show();
    }

    public void onGiftSent(Resource2<ReceiveGiftPushModel> resource) {
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        } else if (resource.isSuccess() && resource.getData() != null) {
            ReceiveGiftPushModel gift = resource.getData();
            // Unlike texts, a gift row is added only after the server confirms it, with no sending
            // status.
            addRow(giftRow(UserInfo.INSTANCE.getUid(), gift));
        }
    }

    public static ChatHistoryData giftRow(String fromUid, ReceiveGiftPushModel gift) {
        // Gift details ride in a VoiceMsgInfo with an empty duration; the same builder serves
        // gifts sent by the user (their uid) and received from the peer (the peer's aid).
        VoiceMsgInfo info = new VoiceMsgInfo("");
        info.gid = gift.giftid;
        info.gname = gift.gname;
        info.gicon = gift.gicon;
        info.number = gift.number;
        ChatHistoryData item = new ChatHistoryData();
        item.setFromUid(fromUid);
        item.setMsgType(MessageType.MessageContentType.GIFT.getMsgContentType());
        item.setMsg(gift.gname == null ? "" : gift.gname);
        item.setInfo(info);
        // The push's own timestamp is used as is, not made unique as in addSending.
        item.setTimestamp(gift.timestamp);
        return item;
    }

    /** A long press on a stored row offers to delete it. */
    public boolean confirmDelete(int position) {
        ChatHistoryData item = this.adapter.getItem(position);
        // Rows without a mid, such as local rows whose send returned none, can't be deleted;
        // returning false leaves the long press unconsumed.
        if (item == null || TextUtils.isEmpty(item.getMid())) {
            return false;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.delete)}, (dialog, which) -> {
                    // Only one pending deletion is remembered; onDeleted matches rows against this
                    // mid.
                    this.deletingMid = item.getMid();
                    this.viewModel.deleteMsg(item.getMid());
                })
                .show();
        return true;
    }

    public void onDeleted(Resource2<?> resource) {
        if (resource.isError()) {
            ToastUtil.show(resource.getMessage());
        } else if (resource.isSuccess()) {
            List<ChatHistoryData> rows = this.adapter.getData();
            // The list is edited in place, so notifyItemRemoved must follow for the view to match;
            // only the first matching row is removed.
            for (int i = 0; i < rows.size(); i++) {
                if (TextUtils.equals(rows.get(i).getMid(), this.deletingMid)) {
                    rows.remove(i);
                    this.adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    /** Needs the peer's profile, for the prices and the call screen. */
    public void showCallTypeDialog() {
        if (this.userInfo == null) {
            return;
        }
        // Reset so the callback sees -1 until the user picks a type.
        this.callType = -1;
        DialogFactory.createChooseCallTypeDialog(this, new CallTypeDialogCallback(this, this.userInfo), "chat",
                this.userInfo.accept_talk == 1, this.userInfo.accept_voice == 1, this.userInfo.is_new).show();
    }

    /** A text from this chat's peer is added at the end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        RecvTextChatMessage message = event.getMessage();
        // System messages and messages whose aid is not this chat's peer are dropped.
        if (message == null || message.isSystemMsg || !TextUtils.equals(message.aid, this.aid)) {
            return;
        }
        ChatHistoryData item = new ChatHistoryData();
        // Null name, head, text and mid become empty strings, so the adapter never gets null for
        // them.
        item.setFromUid(message.aid);
        item.setFromName(message.name == null ? "" : message.name);
        item.setFromHead(message.head == null ? "" : message.head);
        item.setMsgType(message.msgContentType);
        item.setMsg(message.msg == null ? "" : message.msg);
        item.setMid(message.mid == null ? "" : message.mid);
        item.setTimestamp(message.timestamp);
        if (message.msgContentType == MessageType.MessageContentType.VOICE.getMsgContentType()) {
            // Only voice rows get a VoiceMsgInfo, holding the message's duration.
            item.setInfo(new VoiceMsgInfo(message.duration));
        }
        addRow(item);
    }

    /** A gift from this chat's peer is added at the end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGift(ReceiveGiftEvent event) {
        // Matches on sendId, the gift's sender, so only gifts from the peer are added.
        if (event.model != null && TextUtils.equals(event.model.sendId, this.aid)) {
            addRow(giftRow(this.aid, event.model));
        }
    }

    @Override
    public void onDestroy() {
        // A recording still running when the screen closes is released to free the microphone;
        // that note is never sent.
        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        super.onDestroy();
    }
}
