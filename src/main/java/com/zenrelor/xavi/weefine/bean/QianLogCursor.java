/*
 * Writes QianLog objects into ObjectBox. put passes parent, time and depth with their property ids
 * in one native call and writes the returned id back into the entity. The nested Factory is what
 * QianLog_ hands out so the store can create this cursor.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class QianLogCursor extends Cursor<QianLog> {
    private final static QianLog_.QianLogIdGetter ID_GETTER = QianLog_.__ID_GETTER;


    /**
     * These cache the property ids 2, 3 and 4 from QianLog_, which must match buildEntityQianLog.
     */
    private final static int __ID_parent = QianLog_.parent.id;
    private final static int __ID_time = QianLog_.time.id;
    private final static int __ID_depth = QianLog_.depth.id;

    public QianLogCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, QianLog_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(QianLog entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(QianLog entity) {
        // The four leading pairs carry id 0 and null because QianLog has no object-valued fields.
        // The other zero pairs are empty slots, and the first and complete flags mark this as the
        // only call for the object.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_parent, entity.getParent(), __ID_time, entity.getTime(), 0, 0, 0, 0, 0, 0, 0, 0, __ID_depth, entity.getDepth(), 0, 0);
        // The id is written back so a later put of the same object updates it rather than adding a
        // new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<QianLog> {
        @Override
        public Cursor<QianLog> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new QianLogCursor(tx, rawCursor, boxStore);
        }
    }

}
