/*
 * Writes QianListEntity objects into ObjectBox. put sends startTime and endTime as long values
 * with their property ids in a single native call, then writes the assigned id back into the
 * entity. The nested Factory is what QianListEntity_ hands out to create cursors of this type.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class QianListEntityCursor extends Cursor<QianListEntity> {
    private final static QianListEntity_.QianListEntityIdGetter ID_GETTER = QianListEntity_.__ID_GETTER;

    private final static int __ID_startTime = QianListEntity_.startTime.id;
    private final static int __ID_endTime = QianListEntity_.endTime.id;

    public QianListEntityCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, QianListEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(QianListEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(QianListEntity entity) {
        // Only two long values are needed, so the remaining id and value pairs are zeros. The
        // first and complete flags mark this single call as the whole object.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), 0, 0, 0, 0);
        // An entity id of 0 before put gets a new id, which is stored here so a later put updates
        // the same object.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<QianListEntity> {
        @Override
        public Cursor<QianListEntity> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new QianListEntityCursor(tx, rawCursor, boxStore);
        }
    }

}
