package cn.bmob.newim.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.bean.BmobIMReceiveStatus;
import cn.bmob.newim.bean.BmobIMUserInfo;
import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.config.ResponseCode;
import cn.bmob.newim.core.packet.EncodedPacket;
import cn.bmob.newim.core.packet.json.OutgoingMessage;
import cn.bmob.newim.core.packet.request.BmobRequest;
import cn.bmob.newim.core.packet.request.RequestManager;
import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.event.MessageEvent;
import cn.bmob.newim.listener.AuthListener;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.listener.ConnectStatusChangeListener;
import cn.bmob.newim.listener.ConversationListener;
import cn.bmob.newim.listener.MessageListener;
import cn.bmob.newim.listener.OfflineMessagesQueryListener;
import cn.bmob.newim.listener.QueryListener;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.LocalBroadcaster;
import cn.bmob.v3.exception.BmobException;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection to the IM server. Connecting: the address from the setting, the TCP connect, AUTH
 * with the user's objectId, then HAND_SHAKE. The server hands over the messages kept for the user
 * before it answers the handshake; those are collected and reported together as offline messages,
 * and the connect listener is told once the handshake is answered.
 */
public class BmobIMClient {

    /** The Java system property that gives the IM server as host:port. */
    public static final String ADDRESS_SETTING = "im.server";

    /** Used when the setting is not given: this machine. */
    public static final String DEFAULT_ADDRESS = "localhost:3050";

    static BmobIMClient instance;

    public final RequestManager requestManager = new RequestManager();

    final Context context;

    final String authKey;

    final Map<String, BmobIMConversation> conversationMap = new HashMap<>();

    /** Set while the user wants to stay connected: a closed socket is then reconnected. */
    volatile boolean needReconnect;

    private AsyncSocket socket;

    private String currentUid;

    /** The current user's own info given to updateUserInfo, as JSON: sent in each message's extra. */
    private String ownExtra;

    private ConnectionStatus status = ConnectionStatus.DISCONNECT;

    private ConnectStatusChangeListener statusListener;

    /** Messages received between auth and the handshake reply; null outside that time. */
    private List<MessageEvent> offlineEvents;

    private BmobIMClient(Context context, String authKey) {
        this.context = context;
        this.authKey = authKey;
    }

    /**
     * Starts a client for this application; a client of an earlier start is disconnected.
     */
    public static void init(Context context, String authKey) {
        if (instance != null) {
            instance.clear();
        }
        instance = new BmobIMClient(context, authKey);
    }

    public static BmobIMClient getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.context;
    }

    public void connect(String uid, ConnectListener listener) {
        if (!TextUtils.equals(uid, currentUid)) {
            conversationMap.clear();
            ownExtra = null;
        }
        currentUid = uid;
        needReconnect = true;
        changeStatus(ConnectionStatus.CONNECTING);
        queryAddress(new AddressQueryListener(this, uid, new SocketAuthListener(this, uid, listener)));
    }

    /**
     * The server address is the setting ADDRESS_SETTING, else DEFAULT_ADDRESS.
     */
    private void queryAddress(QueryListener listener) {
        listener.internalDone(System.getProperty(ADDRESS_SETTING, DEFAULT_ADDRESS), null);
    }

    void connectSocket(String host, int port, String uid, AuthListener authListener) {
        AsyncServer.getDefault().connectSocket(host, port, new SocketConnectCallback(this, uid, authListener));
    }

    void onAuthSuccess(String uid, AsyncSocket asyncSocket) {
        socket = asyncSocket;
        currentUid = uid;
        asyncSocket.setClosedCallback(new ClosedSocketCallback(this));
        changeStatus(ConnectionStatus.CONNECTED);
    }

    /**
     * Collects incoming messages until the handshake sent after auth is answered, then hands them
     * to OfflineMessagesCallback, which ends the connect.
     */
    void afterConnected(String uid, ConnectListener connectListener) {
        OfflineMessagesCallback callback = new OfflineMessagesCallback(this, connectListener, uid);
        BmobRequest handshake = requestManager.getRequest(CommandType.HAND_SHAKE);
        offlineEvents = new ArrayList<>();
        LocalBroadcaster.getInstance(context).registerReceiver(new HandshakeReceiver(callback), String.valueOf(handshake.getMsgId()));
    }

    /**
     * Keeps the event for the offline report while connecting; false when it is to be delivered
     * now.
     */
    public boolean collectOffline(MessageEvent event) {
        if (offlineEvents == null) {
            return false;
        }
        offlineEvents.add(event);
        return true;
    }

    /**
     * Closes the socket (without a reconnect) and forgets the requests waiting for replies.
     */
    public void resetConnection() {
        requestManager.clear();
        offlineEvents = null;
        if (socket != null) {
            socket.setClosedCallback(null);
            socket.close();
            socket = null;
        }
        changeStatus(ConnectionStatus.DISCONNECT);
    }

    /**
     * Connects the last user again, while a connection is wanted.
     */
    public void reConnect(ConnectListener listener) {
        if (!needReconnect || TextUtils.isEmpty(currentUid)) {
            if (listener != null) {
                listener.internalDone(new BmobException(ResponseCode.ERROR_SDK_CONNECT_ERROR.getCode(), "no connection to restore"));
            }
            return;
        }
        resetConnection();
        connect(currentUid, listener);
    }

    /**
     * Disconnects and stays disconnected.
     */
    public void clear() {
        needReconnect = false;
        resetConnection();
        conversationMap.clear();
    }

    public void sendMessage(BmobIMMessage message, MessageListener listener) {
        if (socket == null || status != ConnectionStatus.CONNECTED) {
            listener.internalDone(new BmobException(ResponseCode.ERROR_SDK_SEND_MESSAGE_ERROR.getCode(), "not connected"));
            return;
        }
        if (TextUtils.isEmpty(message.getExtra())) {
            message.setExtra(ownExtra);
        }
        short id = requestManager.nextRequestId();
        BmobRequest request = requestManager.addRequest(new BmobRequest(id, CommandType.SEND_MESSAGE,
                new EncodedPacket(id, CommandType.SEND_MESSAGE, new OutgoingMessage(message).toBytes()), listener));
        socket.write(request.encode());
    }

    /**
     * A private conversation with this user, stored (a stored one keeps its time) and cached.
     */
    public BmobIMConversation startPrivateConversation(BmobIMUserInfo info, ConversationListener listener) {
        BmobIMConversation conversation = new BmobIMConversation(info.getUserId(), info.getName(), info.getAvatar(), BmobIMConversation.TYPE_PRIVATE);
        conversation.setUpdateTime(System.currentTimeMillis());
        BmobIMDBManager.getInstance(currentUid).insertOrUpdateConversation(conversation, new ConversationDbCallback(this, listener));
        return conversation;
    }

    /**
     * Stores a received message, unread, in its conversation, which is created for a first message
     * (titled with the sender's id) and stamped with the message time. A message whose extra
     * carries the sender's info gives the conversation the sender's name and avatar.
     */
    public MessageEvent getOrCreateMessageEvent(String uid, BmobIMMessage message) {
        BmobIMDBManager db = BmobIMDBManager.getInstance(uid);
        String id = message.getConversationId();
        if (!conversationMap.containsKey(id)) {
            db.queryConversation(id, new ConversationCacheCallback(this, null));
        }
        BmobIMConversation conversation = conversationMap.get(id);
        if (conversation == null) {
            conversation = new BmobIMConversation(id, message.getFromId(), null, message.getConversationType());
            conversationMap.put(id, conversation);
        }
        try {
            JSONObject sender = new JSONObject(message.getExtra());
            if (TextUtils.equals(sender.optString("userId"), message.getFromId()) && sender.has("name")) {
                conversation.setConversationTitle(sender.getString("name"));
                conversation.setConversationIcon(sender.optString("avatar", null));
            }
        } catch (JSONException e) {
            // no sender info: the title stays
        }
        conversation.setUpdateTime(message.getCreateTime());
        db.insertOrReplaceConversation(conversation);
        message.setToId(uid);
        message.setReceiveStatus(BmobIMReceiveStatus.NOT_READ.getStatus());
        db.insertOrUpdateMessage(message);
        return new MessageEvent(conversation, message);
    }

    public void deleteConversation(String conversationId) {
        conversationMap.remove(conversationId);
        BmobIMDBManager.getInstance(currentUid).deleteConversation(conversationId);
    }

    /**
     * Gives this user's conversation (stored and cached) the user's name and avatar; the current
     * user's own info is kept for the messages it sends.
     */
    public void updateUserInfo(BmobIMUserInfo info) {
        if (TextUtils.equals(info.getUserId(), currentUid)) {
            try {
                ownExtra = new JSONObject().put("userId", info.getUserId()).put("name", info.getName())
                        .put("avatar", info.getAvatar()).toString();
            } catch (JSONException e) {
                IMLogger.exception(e);
            }
        }
        BmobIMConversation cached = conversationMap.get(info.getUserId());
        if (cached != null) {
            cached.setConversationTitle(info.getName());
            cached.setConversationIcon(info.getAvatar());
        }
        BmobIMDBManager.getInstance(currentUid).updateConversationInfo(info.getUserId(), info.getName(), info.getAvatar());
    }

    public ConnectionStatus getCurrentStatus() {
        return status;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setOnConnectStatusChangeListener(ConnectStatusChangeListener listener) {
        this.statusListener = listener;
    }

    private void changeStatus(ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (statusListener != null) {
            statusListener.internalDone(newStatus, null);
        }
    }

    /**
     * Receives the handshake reply, sent under the handshake's sequence number, once.
     */
    private final class HandshakeReceiver extends ListenedReceiver {

        private final OfflineMessagesQueryListener listener;

        HandshakeReceiver(OfflineMessagesQueryListener listener) {
            super(listener);
            this.listener = listener;
        }

        @Override
        public void handleIntent(Intent intent) {
            List<MessageEvent> events = offlineEvents;
            offlineEvents = null;
            listener.internalDone(events, (BmobException) intent.getSerializableExtra("object"));
        }
    }
}
