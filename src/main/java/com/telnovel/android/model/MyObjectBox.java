/*
 * Builds the ObjectBox store setup for the single UserInfo entity. getModel encodes the entity and
 * its eight properties into a byte array, and builder wraps those bytes in a BoxStoreBuilder and
 * registers UserInfo_ so the store can read and write UserInfo through UserInfoCursor.
 */
package com.telnovel.android.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The byte model from getModel becomes the store's schema, and registering UserInfo_ lets
        // the store map UserInfo objects to that schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(UserInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 562279341084178387L);
        // No indexes or relations exist, so both last ids stay at zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("UserInfo");
        // lastPropertyId repeats the id and uid given to realname below, the highest property id.
        entityBuilder1.id(1, 562279341084178387L).lastPropertyId(8, 6097149908183379882L);
        // Each property's local id here matches the id in UserInfo_ (phoneNum is 2 in both), and
        // its type code matches the Java type there: long fields share one code, String fields
        // another, level's int a third.
        entityBuilder1.property("id", 6)
            .id(1, 5549526618249142393L)
            .flags(1);
        entityBuilder1.property("phoneNum", 6)
            .id(2, 821032854452033379L)
            .flags(4);
        entityBuilder1.property("password", 6)
            .id(3, 5898910402366877680L)
            .flags(4);
        entityBuilder1.property("nickName", 9)
            .id(4, 6727838174295498676L);
        entityBuilder1.property("inviteCode", 9)
            .id(5, 8381543478367890072L);
        entityBuilder1.property("level", 5)
            .id(6, 8161507756568295029L)
            .flags(4);
        entityBuilder1.property("levelDes", 9)
            .id(7, 2906400627834431917L);
        entityBuilder1.property("realname", 9)
            .id(8, 6097149908183379882L);
        // Closes the entity before the whole model is built.
        entityBuilder1.entityDone();

        return modelBuilder.build();
    }
}
