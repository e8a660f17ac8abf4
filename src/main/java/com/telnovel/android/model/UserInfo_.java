/*
 * Describes the UserInfo entity to ObjectBox as a static singleton: entity name and id, the eight
 * property descriptors, the id property, an id getter and the cursor factory. MyObjectBox
 * registers __INSTANCE when building the store, and UserInfoCursor reads property ids and the id
 * getter from here.
 */
package com.telnovel.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    /**
     * Internal usage only.
     */
    public static final UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * Each Property passes __INSTANCE, which is only non-null because it is declared above these
     * fields in static init order. The second argument is the position in __ALL_PROPERTIES and the
     * third the id used in MyObjectBox (realname is position 7, id 8). Only id passes true,
     * marking it the id property.
     */
    public static final Property<UserInfo> id = new Property<>(UserInfo_.__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserInfo> phoneNum = new Property<>(UserInfo_.__INSTANCE, 1, 2, long.class, "phoneNum");

    public static final Property<UserInfo> password = new Property<>(UserInfo_.__INSTANCE, 2, 3, long.class, "password");

    public static final Property<UserInfo> nickName = new Property<>(UserInfo_.__INSTANCE, 3, 4, String.class, "nickName");

    public static final Property<UserInfo> inviteCode = new Property<>(UserInfo_.__INSTANCE, 4, 5, String.class, "inviteCode");

    public static final Property<UserInfo> level = new Property<>(UserInfo_.__INSTANCE, 5, 6, int.class, "level");

    public static final Property<UserInfo> levelDes = new Property<>(UserInfo_.__INSTANCE, 6, 7, String.class, "levelDes");

    public static final Property<UserInfo> realname = new Property<>(UserInfo_.__INSTANCE, 7, 8, String.class, "realname");

    /**
     * Order must follow each property's position argument, 0 through 7.
     */
    public static final Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        phoneNum,
        password,
        nickName,
        inviteCode,
        level,
        levelDes,
        realname
    };

    public static final Property<UserInfo> __ID_PROPERTY = id;


    public static final String __ENTITY_NAME = "UserInfo";

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    public static final String __DB_NAME = "UserInfo";

    /**
     * Must equal the entity id 1 given in MyObjectBox.
     */
    public static final int __ENTITY_ID = 1;

    @Override
    public Class<UserInfo> getEntityClass() {
        return UserInfo.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Declared after the methods but still set during static init, before any instance method can
     * be called on __INSTANCE.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            // Reads the id straight from the entity, the same value UserInfoCursor passes into its
            // final collect call.
            return object.getId();
        }
    }

}
