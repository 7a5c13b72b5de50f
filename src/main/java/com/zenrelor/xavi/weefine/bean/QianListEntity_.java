/*
 * Static ObjectBox metadata for QianListEntity, with three long properties: id, startTime and
 * endTime. MyObjectBox registers __INSTANCE, and QianListEntityCursor reads the property ids and
 * the id getter from here. The ids must match buildEntityQianListEntity.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "QianListEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QianListEntity_ implements EntityInfo<QianListEntity> {

    /**
     * Created before the properties, because each one takes it as its owner during top-down static
     * initialisation.
     */
    public static final QianListEntity_ __INSTANCE = new QianListEntity_();

    /**
     * Ordinal 0 and property id 1. The true flag marks it as the id property, stored as "id".
     */
    public static final Property<QianListEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property ids 2 and 3 for startTime and endTime match the ids in MyObjectBox and are read by
     * the cursor's put.
     */
    public static final Property<QianListEntity> startTime =
            new Property<>(__INSTANCE, 1, 2, long.class, "startTime");
    public static final Property<QianListEntity> endTime =
            new Property<>(__INSTANCE, 2, 3, long.class, "endTime");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    public static final Property<QianListEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            startTime,
            endTime
    };
    public static final Property<QianListEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")

    static final class QianListEntityIdGetter implements IdGetter<QianListEntity> {
        public long getId(QianListEntity object) {
            return object.getId();
        }
    }

    /**
     * QianListEntityCursor.getId reads entity ids through this instance.
     */
    static final QianListEntityIdGetter __ID_GETTER = new QianListEntityIdGetter();

    public Property<QianListEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<QianListEntity> getIdProperty() {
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

    public Class<QianListEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public CursorFactory<QianListEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<QianListEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public static final String __DB_NAME = "QianListEntity";
    /**
     * Entity id 2, the same as in buildEntityQianListEntity.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "QianListEntity";
    public static final Class<QianListEntity> __ENTITY_CLASS = QianListEntity.class;

    /**
     * Ties this entity to QianListEntityCursor, so the store creates cursors of that type for it.
     */
    public static final CursorFactory<QianListEntity> __CURSOR_FACTORY = new QianListEntityCursor.Factory();
}
