/*
 * Saves UserInfo objects into ObjectBox through two native collect calls per object. Property ids
 * are copied once from UserInfo_ into static fields, the id getter comes from UserInfo_, and the
 * nested Factory is what UserInfo_ hands to the store so it can open one cursor per transaction.
 */
package com.telnovel.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor that writes {@link UserInfo} entities.
 */

public final class UserInfoCursor extends Cursor<UserInfo> {
    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    /**
     * Read once at class load, so these must match the ids in UserInfo_ and MyObjectBox.
     */
    private static final int __ID_phoneNum = UserInfo_.phoneNum.id;
    private static final int __ID_password = UserInfo_.password.id;
    private static final int __ID_nickName = UserInfo_.nickName.id;
    private static final int __ID_inviteCode = UserInfo_.inviteCode.id;
    private static final int __ID_level = UserInfo_.level.id;
    private static final int __ID_levelDes = UserInfo_.levelDes.id;
    private static final int __ID_realname = UserInfo_.realname.id;


    public UserInfoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserInfo entity) {
        // A null string is sent with property id 0, so that slot is skipped instead of stored.
        String nickName = entity.getNickName();
        int __id = nickName != null ? __ID_nickName : 0;
        String inviteCode = entity.getInviteCode();
        int __id2 = inviteCode != null ? __ID_inviteCode : 0;
        String levelDes = entity.getLevelDes();
        int __id3 = levelDes != null ? __ID_levelDes : 0;
        String realname = entity.getRealname();
        int __id4 = realname != null ? __ID_realname : 0;

        // First call writes the four strings and carries flag 1 to open the put; it must come
        // before the call that finishes it.
        collect400000(cursor, 0, 1, __id, nickName, __id2, inviteCode, __id3, levelDes, __id4, realname);

        // Second call passes the entity's current id, writes the two longs and the int, uses flag
        // 2 to finish the put, and returns the stored id; its last id/value pair is an unused zero
        // slot.
        long id = collect004000(cursor, entity.getId(), 2, __ID_phoneNum, entity.getPhoneNum(), __ID_password,
                                       entity.getPassword(), __ID_level, entity.getLevel(), 0, 0);
        // The returned id is written back so a later put of this object refers to the same record.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
