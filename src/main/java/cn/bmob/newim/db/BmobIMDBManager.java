/*
 * Stores one user's conversations and messages in a SQLite file named from that user's id, with
 * one manager cached per user id. The conversation table is keyed by conversationId, and the
 * message table is unique on conversation, sender and create time, so writing the same message
 * again replaces its row instead of adding one. Public methods write through ContentValues and
 * read through private helpers that turn cursor rows into beans. loadAllConversation reuses the
 * message query to attach each conversation's newest message. Every call runs on the caller's
 * thread, and any callback runs before the method returns.
 */
package cn.bmob.newim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.bean.BmobIMConversation;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.util.IMUtils;
import cn.bmob.v3.exception.BmobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations and messages of one user, in that user's own SQLite database.
 */
public class BmobIMDBManager {

    /**
     * Gets either the message list with a null error, or a null list with the error; queryMessages
     * calls it once.
     */
    public interface DBQueryListener {
        void done(List<BmobIMMessage> list, BmobException bmobException);
    }

    /**
     * Gets one conversation; queryConversation skips the call when nothing is stored, so callers
     * can't count on it.
     */
    public interface DBQueryCallback {
        void done(BmobIMConversation bmobIMConversation);
    }

    /**
     * Table names; they must match the CREATE TABLE statements in Helper.onCreate.
     */
    private static final String CONVERSATION = "conversation";

    private static final String MESSAGE = "message";

    private static final Map<String, BmobIMDBManager> managers = new HashMap<>();

    /**
     * Kept so getInstance can tell whether this manager was built on the current application
     * context.
     */
    private final Context context;

    /**
     * The database file is opened, or created, on first use rather than in the constructor.
     */
    private final SQLiteOpenHelper helper;

    private BmobIMDBManager(Context context, String uid) {
        this.context = context;
        // For user id u1 the file is im_u1.db, since getUserDirName returns the id unchanged.
        this.helper = new Helper(context, "im_" + IMUtils.getUserDirName(uid) + ".db");
    }

    /**
     * One manager per user; a manager opened under an earlier application context is replaced.
     */
    public static synchronized BmobIMDBManager getInstance(String uid) {
        BmobIMDBManager manager = managers.get(uid);
        // Compared by reference: after BmobIM.appContext changes, the next call builds a new
        // manager and the map drops the old one.
        if (manager == null || manager.context != BmobIM.appContext) {
            manager = new BmobIMDBManager(BmobIM.appContext, uid);
            managers.put(uid, manager);
        }
        return manager;
    }

    /**
     * CONFLICT_REPLACE on the conversationId primary key removes the old row and inserts this one,
     * so every column, updateTime included, takes the given conversation's value.
     */
    public void insertOrReplaceConversation(BmobIMConversation conversation) {
        ContentValues values = new ContentValues();
        values.put("conversationId", conversation.getConversationId());
        values.put("conversationTitle", conversation.getConversationTitle());
        values.put("conversationIcon", conversation.getConversationIcon());
        values.put("conversationType", conversation.getConversationType());
        values.put("updateTime", conversation.getUpdateTime());
        helper.getWritableDatabase().insertWithOnConflict(CONVERSATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores the conversation with its title and icon; a stored one keeps its time. The callback
     * gets the conversation as stored.
     */
    public void insertOrUpdateConversation(BmobIMConversation conversation, DBQueryCallback callback) {
        // Only the stored updateTime is carried over; title, icon and type still come from the
        // argument.
        BmobIMConversation stored = getConversation(conversation.getConversationId());
        if (stored != null) {
            // Keeping the old time stops a title or icon change from moving the conversation in
            // loadAllConversation's updateTime DESC order; for example, stored at 100 and passed
            // in at 500, it is written back with 100.
            conversation.setUpdateTime(stored.getUpdateTime());
        }
        insertOrReplaceConversation(conversation);
        // The callback gets the argument itself, now with the stored time; a null callback throws
        // after the row is already written.
        callback.done(conversation);
    }

    /**
     * Calls back with the stored conversation of this id, and not at all when there is none.
     */
    public void queryConversation(String conversationId, DBQueryCallback callback) {
        BmobIMConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            callback.done(conversation);
        }
    }

    /**
     * All conversations, newest first, each with its newest message.
     */
    public List<BmobIMConversation> loadAllConversation() {
        List<BmobIMConversation> list = new ArrayList<>();
        // No filter: every conversation row, newest updateTime first.
        Cursor cursor = helper.getReadableDatabase().query(CONVERSATION, null, null, null, null, null, "updateTime DESC");
        try {
            while (cursor.moveToNext()) {
                BmobIMConversation conversation = readConversation(cursor);
                // Long.MAX_VALUE as the bound lets every message pass createTime < before, and
                // limit 1 with the DESC order keeps only the newest, so the list holds zero or one
                // message.
                conversation.setMessages(queryMessages(conversation.getConversationId(), Long.MAX_VALUE, 1));
                list.add(conversation);
            }
        } finally {
            // Closed in finally, so a row that fails to read does not leave the cursor open.
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the conversation and its messages.
     */
    public void deleteConversation(String conversationId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Messages first, then the conversation row; a delete with no matching rows removes
        // nothing.
        db.delete(MESSAGE, "conversationId = ?", new String[]{conversationId});
        db.delete(CONVERSATION, "conversationId = ?", new String[]{conversationId});
    }

    /**
     * Gives the conversation with this user's id the user's name and avatar.
     */
    public void updateConversationInfo(String userId, String name, String avatar) {
        ContentValues values = new ContentValues();
        values.put("conversationTitle", name);
        values.put("conversationIcon", avatar);
        // Only title and icon change, so type and updateTime stay; when no conversation has this
        // id, no row is touched.
        helper.getWritableDatabase().update(CONVERSATION, values, "conversationId = ?", new String[]{userId});
    }

    /**
     * Stores the message, replacing the one with the same conversation, sender and create time.
     */
    public void insertOrUpdateMessage(BmobIMMessage message) {
        ContentValues values = new ContentValues();
        values.put("conversationId", message.getConversationId());
        values.put("conversationType", message.getConversationType());
        values.put("fromId", message.getFromId());
        values.put("toId", message.getToId());
        values.put("msgType", message.getMsgType());
        values.put("content", message.getContent());
        values.put("extra", message.getExtra());
        values.put("createTime", message.getCreateTime());
        values.put("sendStatus", message.getSendStatus());
        values.put("receiveStatus", message.getReceiveStatus());
        // Replaces on the UNIQUE (conversationId, fromId, createTime) key, so storing a message
        // again with a new sendStatus overwrites its earlier row instead of duplicating it.
        helper.getWritableDatabase().insertWithOnConflict(MESSAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean containMessage(BmobIMMessage message) {
        // Uses the same three columns as that UNIQUE key, so true here means insertOrUpdateMessage
        // would replace a row rather than add one.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), MESSAGE, "conversationId = ? AND fromId = ? AND createTime = ?",
                new String[]{message.getConversationId(), message.getFromId(), String.valueOf(message.getCreateTime())}) > 0;
    }

    /**
     * The messages of the conversation older than before, at most limit, oldest first.
     */
    public void queryMessages(String conversationId, long before, int limit, DBQueryListener listener) {
        List<BmobIMMessage> list;
        try {
            // Any failure of the query, a missing column included, becomes a BmobException with a
            // null list.
            list = queryMessages(conversationId, before, limit);
        } catch (Exception e) {
            listener.done(null, new BmobException(e));
            return;
        }
        // Called outside the try, so an exception thrown by the listener itself is not caught and
        // reported a second time as a query error.
        listener.done(list, null);
    }

    private BmobIMConversation getConversation(String conversationId) {
        Cursor cursor = helper.getReadableDatabase().query(CONVERSATION, null, "conversationId = ?", new String[]{conversationId}, null, null, null);
        try {
            // moveToFirst is false on an empty result, giving null; conversationId is the primary
            // key, so at most one row matches.
            return cursor.moveToFirst() ? readConversation(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private List<BmobIMMessage> queryMessages(String conversationId, long before, int limit) {
        List<BmobIMMessage> list = new ArrayList<>();
        // Picks the newest limit messages older than before, and the reverse below returns them
        // oldest first; for example, createTimes 10, 20, 30, 40 with before 35 and limit 2 select
        // 30 and 20, returned as 20, 30.
        Cursor cursor = helper.getReadableDatabase().query(MESSAGE, null, "conversationId = ? AND createTime < ?",
                new String[]{conversationId, String.valueOf(before)}, null, null, "createTime DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                list.add(readMessage(cursor));
            }
        } finally {
            cursor.close();
        }
        Collections.reverse(list);
        return list;
    }

    private static BmobIMConversation readConversation(Cursor cursor) {
        // Columns are found by name, so the table's column order does not matter; a missing column
        // throws IllegalArgumentException.
        BmobIMConversation conversation = new BmobIMConversation(
                cursor.getString(cursor.getColumnIndexOrThrow("conversationId")),
                cursor.getString(cursor.getColumnIndexOrThrow("conversationTitle")),
                cursor.getString(cursor.getColumnIndexOrThrow("conversationIcon")),
                cursor.getInt(cursor.getColumnIndexOrThrow("conversationType")));
        conversation.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow("updateTime")));
        return conversation;
    }

    private static BmobIMMessage readMessage(Cursor cursor) {
        // Reads back the same ten columns insertOrUpdateMessage writes; a column added to one must
        // be added to the other and to the table.
        BmobIMMessage message = new BmobIMMessage();
        message.setConversationId(cursor.getString(cursor.getColumnIndexOrThrow("conversationId")));
        message.setConversationType(cursor.getInt(cursor.getColumnIndexOrThrow("conversationType")));
        message.setFromId(cursor.getString(cursor.getColumnIndexOrThrow("fromId")));
        message.setToId(cursor.getString(cursor.getColumnIndexOrThrow("toId")));
        message.setMsgType(cursor.getString(cursor.getColumnIndexOrThrow("msgType")));
        message.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
        message.setExtra(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        message.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("createTime")));
        message.setSendStatus(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")));
        message.setReceiveStatus(cursor.getInt(cursor.getColumnIndexOrThrow("receiveStatus")));
        return message;
    }

    /**
     * Schema version 1; onCreate builds both tables when the file does not yet exist.
     */
    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE conversation (conversationId TEXT PRIMARY KEY, conversationTitle TEXT, conversationIcon TEXT,"
                    + " conversationType INTEGER, updateTime INTEGER)");
            db.execSQL("CREATE TABLE message (conversationId TEXT, conversationType INTEGER, fromId TEXT, toId TEXT, msgType TEXT,"
                    + " content TEXT, extra TEXT, createTime INTEGER, sendStatus INTEGER, receiveStatus INTEGER,"
                    + " UNIQUE (conversationId, fromId, createTime))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
