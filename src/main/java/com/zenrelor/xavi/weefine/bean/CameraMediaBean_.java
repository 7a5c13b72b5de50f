/*
 * Static ObjectBox metadata for CameraMediaBean. It holds the Property descriptors used for
 * queries and by the cursor, the id getter, the cursor factory, and the entity's names and id.
 * MyObjectBox registers __INSTANCE with the store, and CameraMediaBeanCursor reads the property
 * ids and id getter from here. The numbers must agree with the schema built in MyObjectBox.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CameraMediaBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CameraMediaBean_ implements EntityInfo<CameraMediaBean> {

    /**
     * Created first because every Property below takes it as its owner, and static fields
     * initialise top to bottom.
     */
    public static final CameraMediaBean_ __INSTANCE = new CameraMediaBean_();

    /**
     * The numbers are the ordinal, 0 to 4 in declaration order, then the property id. The true
     * flag marks this as the id property, stored under the name "id".
     */
    public static final Property<CameraMediaBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * Property id 2 is the same as url's id in MyObjectBox.buildEntityCameraMediaBean; user,
     * videoUrl and videoImageUrl use 5, 6 and 9 in the same way.
     */
    public static final Property<CameraMediaBean> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");
    public static final Property<CameraMediaBean> user = new Property<>(__INSTANCE, 2, 5, String.class, "user");
    public static final Property<CameraMediaBean> videoUrl = new Property<>(__INSTANCE, 3, 6, String.class, "videoUrl");
    public static final Property<CameraMediaBean> videoImageUrl =
            new Property<>(__INSTANCE, 4, 9, String.class, "videoImageUrl");

    /**
     * Listed in ordinal order, 0 to 4.
     */
    public static final Property<CameraMediaBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            url,
            user,
            videoUrl,
            videoImageUrl
    };
    public static final Property<CameraMediaBean> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")

    static final class CameraMediaBeanIdGetter implements IdGetter<CameraMediaBean> {
        public long getId(CameraMediaBean object) {
            return object.getId();
        }
    }

    /**
     * CameraMediaBeanCursor.getId reads entity ids through this shared instance.
     */
    static final CameraMediaBeanIdGetter __ID_GETTER = new CameraMediaBeanIdGetter();

    public Property<CameraMediaBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<CameraMediaBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The getters below read static fields declared after them. This works because they are
     * instance methods that run only after class initialisation has finished.
     */
    public String getDbName() {
        return __DB_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Class<CameraMediaBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public CursorFactory<CameraMediaBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<CameraMediaBean> getIdGetter() {
        return __ID_GETTER;
    }

    public static final String __DB_NAME = "CameraMediaBean";
    /**
     * Entity id 1, the same as the first argument of entityBuilder.id in
     * buildEntityCameraMediaBean.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "CameraMediaBean";
    public static final Class<CameraMediaBean> __ENTITY_CLASS = CameraMediaBean.class;

    /**
     * Links this metadata to CameraMediaBeanCursor, so cursors for this entity are of that type.
     */
    public static final CursorFactory<CameraMediaBean> __CURSOR_FACTORY = new CameraMediaBeanCursor.Factory();
}
