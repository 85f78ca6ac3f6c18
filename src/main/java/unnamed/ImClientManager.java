/*
 * Keeps one process-wide IM manager that stores the account from the last connect and serves it
 * back to the TCP client. connect, and login (which replays connect), are synchronized: they
 * register handlers once, attach this object as event and status listener, then init and connect
 * the client. The client reads cid, session and scene through the OnEventListener getters, while
 * the send methods update cid and scene before sending. close clears the account, so login and
 * resetConnect do nothing until the next connect.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.hktk.videochat.imlib.base.IMSClientFactory;
import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.handler.AckMessageHandler;
import com.vallavan.hktk.videochat.imlib.handler.IMessageHandler;
import com.vallavan.hktk.videochat.imlib.handler.MessageHandlerFactory;
import com.vallavan.hktk.videochat.imlib.handler.SendHeartBeatHandler;
import com.vallavan.hktk.videochat.imlib.listener.IMSConnectStatusListener;
import com.vallavan.hktk.videochat.imlib.listener.OnEventListener;
import com.vallavan.hktk.videochat.imlib.msg.ConnectionStatus;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.imlib.msg.impl.FucSceneMsg;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvChatRequest;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvSysNotification;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvGiftMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvMatchCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvTextChatMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvVideoChatCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendMatchCommand;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendTextChatMessage;
import com.vallavan.hktk.videochat.imlib.msg.impl.SendVideoChatCommand;
import com.vallavan.hktk.videochat.model.IMMsgModel;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's side of the IM long connection. After login the app calls
 * {@link #connect(Context, String, String, Collection)} with the uid, the session and the IM host
 * list ("host:port") it got; the manager hands them to the TCP client (IMSClientFactory), answers
 * the client's questions as its OnEventListener, registers the message handlers, and sends the
 * app's messages. Incoming pushes go to the screens on the EventBus (see {@link #dispatch}); a
 * kick-out or a refused session is posted as its ConnectionStatus, a kick-out also as a LogoutEvent.
 */
public class ImClientManager implements OnEventListener, IMSConnectStatusListener {

    private static final String TAG = "IM";

    /** App version sent in the handshake (the same value as CommonParam's ver). */
    private static final int VERSION_CODE = 96;

    /** Client system sent in the handshake: 1 = Android (CommonParam's platform). */
    private static final int CLIENT_SYSTEM = 1;

    /** User status in the heartbeat: 1 idle, 3 in a call (AppConfig's state values). */
    private static final int STATUS_IDLE = 1;
    private static final int STATUS_IN_CALL = 3;

    /** Server pushes that go on to the screens (see dispatch). */
    private static final MessageType[] POSTED_TYPES = {
            MessageType.RECV_SINGLE_CHAT,
            MessageType.RECV_VIDEO_CHAT_COMMAND,
            MessageType.RECV_GIFT,
            MessageType.RECV_VIDEO_CHAT_REQUEST,
            MessageType.REC_UPDATE_MONEY,
            MessageType.REC_SYS_NOTIFICATION,
            MessageType.RECV_REAL_MATCH_COMMAND,
    };

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile ImClientManager instance;

    /**
     * Holds the application context when there is one, so the process-wide singleton does not hold
     * an activity. It stays null until a connect passes a context, and until then
     * isNetworkAvailable reports true.
     */
    private Context context;
    /**
     * uid, session and hosts are set together by connect and cleared by close; login needs both
     * uid and hosts.
     */
    private String uid;
    private String session;
    private Set<String> hosts;
    /**
     * Set once and never cleared, not even by close, so the handlers are added at most once per
     * process.
     */
    private boolean handlersRegistered;

    /** Call id of the video chat in progress ("" when none), sent in the heartbeat. */
    private volatile String cid = "";

    /** Last function scene sent, sent in the heartbeat. */
    private volatile int scene;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static ImClientManager getInstance() {
        if (instance == null) {
            synchronized (ImClientManager.class) {
                if (instance == null) {
                    instance = new ImClientManager();
                }
            }
        }
        return instance;
    }

    private ImClientManager() {
    }

    private IMSClientInterface client() {
        return IMSClientFactory.getIMSClient();
    }

    /**
     * Connects (or reconnects) the IM client as this user.
     *
     * @param context any context; its application context checks the network
     * @param uid     the signed-in user's id
     * @param session the login session, checked by the IM server in the handshake; its last 16
     *                characters also mask the message bodies
     * @param hosts   IM servers as "host:port", tried in order
     */
    public synchronized void connect(Context context, String uid, String session, Collection<String> hosts) {
        // A null context keeps the one from an earlier connect.
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.uid = uid;
        this.session = session;
        // Null hosts throw NullPointerException here. The copy keeps the given order and drops
        // repeats: ["a:1", "b:2", "a:1"] becomes ["a:1", "b:2"].
        this.hosts = new LinkedHashSet<>(hosts);
        // Registered before the client connects, so the handlers are in place before it can
        // deliver messages.
        registerHandlers();
        IMSClientInterface client = client();
        client.addEventListener(this);
        client.setConnectStatusListener(this);
        // init gets the account before connect opens the channel.
        client.init(uid, session, this.hosts);
        client.connect();
    }

    /**
     * Connects again as the user of the last {@link #connect} call; does nothing before one, or
     * after {@link #close()}.
     */
    public synchronized void login(Context context) {
        // True both before any connect and after close.
        if (TextUtils.isEmpty(this.uid) || this.hosts == null) {
            Log.d(TAG, "login: no IM account yet");
            return;
        }
        connect(context, this.uid, this.session, this.hosts);
    }

    private void registerHandlers() {
        // The flag is set before anything is added, so later connects skip all registration.
        if (this.handlersRegistered) {
            return;
        }
        this.handlersRegistered = true;
        IMSClientInterface client = client();
        MessageHandlerFactory.addHandler(MessageType.SERVER_RECEIVED_ACK.getMsgType(), new AckMessageHandler(client));
        MessageHandlerFactory.addHandler(MessageType.RECV_SERVER_HEARTBEAT.getMsgType(), new SendHeartBeatHandler(client));
        // One method reference serves every posted type; dispatch tells them apart by class.
        IMessageHandler dispatcher = ImClientManager::dispatch;
        for (MessageType type : POSTED_TYPES) {
            MessageHandlerFactory.addHandler(type.getMsgType(), dispatcher);
        }
        // a match result opens its screens (MatchResultHandler), on the main thread that starts them
        IMessageHandler matchResults = new MatchResultHandler();
        MessageHandlerFactory.addHandler(MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType(),
                msg -> MainHandler.getInstance().post(() -> matchResults.handle(msg)));
    }

    /**
     * Hands a server push to the screens: a text message as MessageEvent; a video-chat command as
     * ReceiveCommandEvent, and also as VideoChatAgreeEvent when the peer accepted (3) or
     * VideoChatStopEvent with its reason when the peer hung up (2); a gift as ReceiveGiftEvent; a
     * match command as MatchCommandEvent; a system notice also as a system MessageEvent (its type
     * and text), which the notices screen shows, except the stream check's verdicts on a call (codes
     * 10 to 12, the text their JSON detail), which go as a CallEvent; the others (RecvUpdateMoney,
     * RecvSysNotification, RecvChatRequest) as themselves. A call request also
     * opens the incoming-call screen.
     */
    private static void dispatch(Message msg) {
        // The two RecvSysNotification branches must stay in this order, or codes 10 to 12 would
        // fall into the system-text branch. A notice of type 11 goes out as CallEvent(11, desc)
        // and then the notice itself. A notice of type 5 goes out as a MessageEvent with
        // msgContentType 5 and then the notice.
        EventBus bus = EventBus.getDefault();
        if (msg instanceof RecvTextChatMessage) {
            bus.post(new MessageEvent((RecvTextChatMessage) msg));
        } else if (msg instanceof RecvVideoChatCommand) {
            RecvVideoChatCommand command = (RecvVideoChatCommand) msg;
            // The agree or stop event is posted before ReceiveCommandEvent, which is posted for
            // every action.
            if (command.action == 3) {
                bus.post(new VideoChatAgreeEvent(command.cid));
            } else if (command.action == 2) {
                bus.post(new VideoChatStopEvent(command.cid, command.reason));
            }
            bus.post(new ReceiveCommandEvent(command.cid, command));
        } else if (msg instanceof RecvGiftMessage) {
            RecvGiftMessage gift = (RecvGiftMessage) msg;
            // Renamed fields: price becomes beans, aid becomes sendId, gnum becomes number, gid
            // becomes giftid.
            ReceiveGiftPushModel model = new ReceiveGiftPushModel();
            model.timestamp = gift.timestamp;
            model.gicon = gift.gicon;
            model.gname = gift.gname;
            model.head = gift.head;
            model.beans = gift.price;
            model.receiveId = gift.receiveId;
            model.giftShowName = gift.giftShowName;
            model.sendName = gift.sendName;
            model.receiveName = gift.receiveName;
            model.sendId = gift.aid;
            model.number = gift.gnum;
            model.device = gift.device;
            model.toAll = gift.toAll;
            model.giftid = gift.gid;
            bus.post(new ReceiveGiftEvent(gift.type, model));
        } else if (msg instanceof RecvMatchCommand) {
            bus.post(new MatchCommandEvent((RecvMatchCommand) msg));
        } else if (msg instanceof RecvChatRequest) {
            // The waiting screen is queued first, then the request itself is posted.
            ringIncomingCall((RecvChatRequest) msg);
            bus.post(msg);
        } else if (msg instanceof RecvSysNotification && ((RecvSysNotification) msg).type >= 10
                && ((RecvSysNotification) msg).type <= 12) {
            bus.post(new CallEvent(((RecvSysNotification) msg).type, ((RecvSysNotification) msg).desc));
            bus.post(msg);
        } else if (msg instanceof RecvSysNotification) {
            RecvSysNotification notice = (RecvSysNotification) msg;
            RecvTextChatMessage text = new RecvTextChatMessage();
            text.isSystemMsg = true;
            text.msgContentType = notice.type;
            // A null desc becomes empty text; the timestamp below is the local receive time.
            text.msg = notice.desc == null ? "" : notice.desc;
            text.mid = "";
            text.timestamp = System.currentTimeMillis();
            bus.post(new MessageEvent(text));
            bus.post(msg);
        } else {
            bus.post(msg);
        }
    }

    /**
     * Opens the waiting screen as callee for a call request, as an incoming-call push does.
     */
    private static void ringIncomingCall(RecvChatRequest request) {
        // Maps the request onto a VideoChatMsg, with price carried as speed and this user marked
        // as callee. The screen is started on the main thread from the application instance.
        VideoChatMsg msg = new VideoChatMsg();
        msg.cid = request.cid;
        msg.type = request.callType;
        msg.aid = request.aid;
        msg.name = request.name;
        msg.timestamp = request.timestamp;
        msg.fromType = request.fromType;
        msg.fakeCall = request.fakeCall;
        msg.speed = request.price;
        msg.isSelfCaller = false;
        MainHandler.getInstance().post(() -> CallingWaitActivity.startActivity(App.Companion.getInstance(), msg, false, ""));
    }

    /**
     * Drops the current channel and connects again; nothing before the first connect.
     */
    public void resetConnect() {
        // Not synchronized and checks only uid, so it does nothing before the first connect or
        // after close.
        if (TextUtils.isEmpty(this.uid)) {
            return;
        }
        client().resetConnect();
    }

    /**
     * Closes the connection (logout); the account is forgotten until the next connect.
     */
    public synchronized void close() {
        // The client closes first; the handler registration and the last scene are kept.
        client().close();
        this.uid = null;
        this.session = null;
        this.hosts = null;
        // Cleared so the heartbeat reports idle again.
        this.cid = "";
    }

    public void sendHeartBeat() {
        client().sendHeartBeatMsg();
    }

    /**
     * Sends a text message of the given type (1 = in a video chat) to model.toUid.
     */
    public void sendTextChatMessage(IMMsgModel model, int type) {
        // The sender name is null when the model has no userInfo.
        String name = model.userInfo != null ? model.userInfo.fromName : null;
        client().sendMsg(new SendTextChatMessage(model.msgType, model.msgBody, type, model.toUid, name), true);
    }

    /**
     * Sends a video-chat command for call cid to aid (3 accept, 1 call started, 2 hang up with a
     * reason, others during the call). Accepting or starting makes cid the call the heartbeat
     * reports; hanging up ends it.
     */
    public void sendVideoChatCommand(int action, String cid, String aid, int reason) {
        // cid changes before the command is sent. Accepting "c1" sets cid to "c1" and status 3;
        // hanging up "c2" leaves "c1"; hanging up "c1" resets it to "". A null cid on accept or
        // start is stored as "".
        if (action == 1 || action == 3) {
            this.cid = cid == null ? "" : cid;
        } else if (action == 2 && TextUtils.equals(cid, this.cid)) {
            this.cid = "";
        }
        client().sendMsg(new SendVideoChatCommand(action, cid, aid, reason), true);
    }

    /**
     * Sends a real-time match command for matchId to aid.
     */
    public void sendMatchCommand(int action, String matchId, String aid, int reason) {
        SendMatchCommand command = new SendMatchCommand(matchId, aid, action, reason);
        // Whole seconds, for example 1234567890123 ms becomes 1234567890.
        command.timestamp = (int) (getSystemTimestamp() / 1000);
        client().sendMsg(command, true);
    }

    /**
     * Tells the server which function scene the user is in, about host aid.
     */
    public void sendFuncScene(int scene, String aid) {
        // Stored for getScene before sending; a null aid goes out as "".
        this.scene = scene;
        client().sendMsg(new FucSceneMsg(scene, aid == null ? "" : aid), true);
    }

    // ---- IMSConnectStatusListener

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Log.d(TAG, "connection status: " + connectionStatus);
        // Only these two statuses reach the screens; every other change is only logged.
        if (connectionStatus == ConnectionStatus.KICK_OUT || connectionStatus == ConnectionStatus.TOKEN_INCORRECT) {
            EventBus.getDefault().post(connectionStatus);
        }
        // A kick-out posts its status first, then LogoutEvent.
        if (connectionStatus == ConnectionStatus.KICK_OUT) {
            // Signed in elsewhere: the screens take the session-error path (BaseActivity) to login.
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    // ---- OnEventListener: what the TCP client asks while connected

    @Override
    public String getCid() {
        // Never null: cid starts as "", and every write maps null to "".
        return this.cid;
    }

    @Override
    public String getToken() {
        // Null after close.
        return this.session;
    }

    @Override
    public int getStatus() {
        // Derived from cid: "c1" gives 3 and "" gives 1.
        return TextUtils.isEmpty(this.cid) ? STATUS_IDLE : STATUS_IN_CALL;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Without a context or a ConnectivityManager the network is taken as up; otherwise an
        // active, connected network is required.
        if (this.context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public long getSystemTimestamp() {
        // Wall-clock milliseconds; sendMatchCommand divides this by 1000.
        return System.currentTimeMillis();
    }

    @Override
    public int getVersionCode() {
        return VERSION_CODE;
    }

    @Override
    public int getClientSystem() {
        return CLIENT_SYSTEM;
    }

    @Override
    public int getScene() {
        return this.scene;
    }
}
