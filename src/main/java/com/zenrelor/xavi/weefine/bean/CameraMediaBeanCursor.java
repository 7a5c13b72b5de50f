/*
 * Writes CameraMediaBean objects into an ObjectBox box. put reads the four string getters and
 * pairs each value with its property id from CameraMediaBean_. It sends them in a single native
 * collect call, then writes the returned id back into the entity. The nested Factory is what
 * CameraMediaBean_ hands out, so the store can open a cursor of this type for a transaction.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CameraMediaBeanCursor extends Cursor<CameraMediaBean> {
    private final static CameraMediaBean_.CameraMediaBeanIdGetter ID_GETTER = CameraMediaBean_.__ID_GETTER;


    /**
     * These cache the property ids 2, 5, 6 and 9 from CameraMediaBean_, which must match the ids
     * in MyObjectBox.
     */
    private final static int __ID_url = CameraMediaBean_.url.id;
    private final static int __ID_user = CameraMediaBean_.user.id;
    private final static int __ID_videoUrl = CameraMediaBean_.videoUrl.id;
    private final static int __ID_videoImageUrl = CameraMediaBean_.videoImageUrl.id;

    public CameraMediaBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, CameraMediaBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CameraMediaBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(CameraMediaBean entity) {
        String url = entity.getUrl();
        // A null value is paired with id 0 instead of its property id, so the native call gets no
        // property id for an absent field.
        int __id_url = url != null ? __ID_url : 0;
        String user = entity.getUser();
        int __id_user = user != null ? __ID_user : 0;
        String videoUrl = entity.getVideoUrl();
        int __id_videoUrl = videoUrl != null ? __ID_videoUrl : 0;
        String videoImageUrl = entity.getVideoImageUrl();
        int __id_videoImageUrl = videoImageUrl != null ? __ID_videoImageUrl : 0;

        // All four strings fit in this one call, so it carries both the first flag and the
        // complete flag. An entity id of 0 makes ObjectBox assign a new id, and a nonzero id
        // writes over that object.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id_url, url, __id_user, user, __id_videoUrl, videoUrl, __id_videoImageUrl, videoImageUrl);
        // Writing the id back means a second put of the same object updates it rather than
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CameraMediaBean> {
        @Override
        public Cursor<CameraMediaBean> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new CameraMediaBeanCursor(tx, rawCursor, boxStore);
        }
    }

}
