/*
 * Static ObjectBox metadata for QianLog, which has long properties id, parent and time and a float
 * property depth. MyObjectBox registers __INSTANCE, and QianLogCursor reads the property ids and
 * the id getter from here. Its entity and property ids must match buildEntityQianLog.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "QianLog". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QianLog_ implements EntityInfo<QianLog> {

    /**
     * Must exist before the properties below, which each take it as their owner.
     */
    public static final QianLog_ __INSTANCE = new QianLog_();

    /**
     * Ordinal 0 and property id 1. The true flag marks it as the id property, stored under "id".
     */
    public static final Property<QianLog> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<QianLog> parent =
            new Property<>(__INSTANCE, 1, 2, long.class, "parent");
    public static final Property<QianLog> time =
            new Property<>(__INSTANCE, 2, 3, long.class, "time");
    /**
     * depth is the only float property here, matching type code 7 in MyObjectBox.
     */
    public static final Property<QianLog> depth =
            new Property<>(__INSTANCE, 3, 4, float.class, "depth");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    public static final Property<QianLog>[] __ALL_PROPERTIES = new Property[]{
            id,
            parent,
            time,
            depth
    };
    public static final Property<QianLog> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")

    static final class QianLogIdGetter implements IdGetter<QianLog> {
        public long getId(QianLog object) {
            return object.getId();
        }
    }

    /**
     * QianLogCursor.getId reads entity ids through this shared instance.
     */
    static final QianLogIdGetter __ID_GETTER = new QianLogIdGetter();

    public Property<QianLog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<QianLog> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Class<QianLog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public CursorFactory<QianLog> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<QianLog> getIdGetter() {
        return __ID_GETTER;
    }

    public static final String __DB_NAME = "QianLog";
    /**
     * Entity id 3, the highest entity id, which MyObjectBox also passes to lastEntityId.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "QianLog";
    public static final Class<QianLog> __ENTITY_CLASS = QianLog.class;

    /**
     * Links this entity to QianLogCursor, so cursors for QianLog are of that type.
     */
    public static final CursorFactory<QianLog> __CURSOR_FACTORY = new QianLogCursor.Factory();
}
