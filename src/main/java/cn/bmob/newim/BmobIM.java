package cn.bmob.newim;

import android.content.Context;

import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.bean.BmobIMUserInfo;
import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.ConnectionStatus;
import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.event.MessageEvent;
import cn.bmob.newim.event.OfflineMessageEvent;
import cn.bmob.newim.listener.ConnectListener;
import cn.bmob.newim.listener.ConnectStatusChangeListener;
import cn.bmob.newim.listener.ConversationListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The IM client's entry point. init once from the Application; then connect the logged-in user.
 * Received messages are posted on EventBus as MessageEvent, and those kept while the user was
 * away as one OfflineMessageEvent when connecting.
 */
public class BmobIM {

    public static Context appContext;

    /** Folder of downloaded voice files, inside the app's files. */
    public static String BMOB_VOICE_DIR;

    private static BmobIM instance;

    private BmobIM() {
    }

    /**
     * The app's package name is its key with the IM server.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        BMOB_VOICE_DIR = new File(appContext.getFilesDir(), "voice").getAbsolutePath();
        BmobIMClient.init(appContext, appContext.getPackageName());
        instance = new BmobIM();
    }

    public static BmobIM getInstance() {
        return instance;
    }

    public static void connect(String uid, ConnectListener listener) {
        BmobIMClient.getInstance().connect(uid, listener);
    }

    public ConnectionStatus getCurrentStatus() {
        return BmobIMClient.getInstance().getCurrentStatus();
    }

    public String getCurrentUid() {
        return BmobIMClient.getInstance().getCurrentUid();
    }

    public void setOnConnectStatusChangeListener(ConnectStatusChangeListener listener) {
        BmobIMClient.getInstance().setOnConnectStatusChangeListener(listener);
    }

    public void updateUserInfo(BmobIMUserInfo info) {
        BmobIMClient.getInstance().updateUserInfo(info);
    }

    public BmobIMConversation startPrivateConversation(BmobIMUserInfo info, ConversationListener listener) {
        return BmobIMClient.getInstance().startPrivateConversation(info, listener);
    }

    /**
     * The current user's stored conversations, newest first, each with its newest message.
     */
    public List<BmobIMConversation> loadAllConversation() {
        return BmobIMDBManager.getInstance(getCurrentUid()).loadAllConversation();
    }

    public void deleteConversation(BmobIMConversation conversation) {
        BmobIMClient.getInstance().deleteConversation(conversation.getConversationId());
    }

    /**
     * Posts a received message, unless it arrived while connecting and so belongs to the offline
     * messages.
     */
    public static void handlerMessage(MessageEvent event) {
        if (!BmobIMClient.getInstance().collectOffline(event)) {
            EventBus.getDefault().post(event);
        }
    }

    public static void handlerMessage(OfflineMessageEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Disconnects without reconnecting.
     */
    public void clear() {
        BmobIMClient.getInstance().clear();
    }
}
