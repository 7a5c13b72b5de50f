/*
 * Reads and writes three ObjectBox entity types: media records, QianListEntity entries, and
 * QianLog rows tied to an entry through their parent field. Writes go through ObjectBox.insertItem
 * and deleteItem, and an insert counts as successful when it returns an id above zero. Reads build
 * queries on ObjectBox.store.boxFor. Listing media also prunes the database, deleting any record
 * whose file is no longer on disk.
 */
package com.zenrelor.xavi.weefine.utils

import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.bean.QianListEntity
import com.zenrelor.xavi.weefine.bean.QianListEntity_
import com.zenrelor.xavi.weefine.bean.QianLog
import com.zenrelor.xavi.weefine.bean.QianLog_
import com.zenrelor.xavi.weefine.db.ObjectBox
import io.objectbox.query.QueryBuilder
import java.io.File

object DBUtils {
    private val TAG = "DBUtils"

    fun addMedia(bean: CameraMediaBean): Boolean {
        val id = ObjectBox.insertItem(bean, CameraMediaBean::class.java)
        return id > 0
    }


    /**
     * Returns true after calling deleteItem, whatever the delete did.
     */
    fun delMedia(mediaBean: CameraMediaBean): Boolean {
        ObjectBox.deleteItem(mediaBean, CameraMediaBean::class.java)
        return true
    }

    fun getAllCameraMediaList(): ArrayList<CameraMediaBean> {
        // If CameraMediaBean is not a registered entity in the store, an empty list is returned
        // and no query is built.
        if (!ObjectBox .store .allEntityClasses .contains(CameraMediaBean::class.java)) return ArrayList()

        val query = ObjectBox.store.boxFor(CameraMediaBean::class.java)
            .query().build()
        val list = query.find()
        val ls = ArrayList<CameraMediaBean>()
        // Video records are checked by videoUrl and all other records by getUrl(). For example,
        // with three records where one photo's file was removed, this deletes that record and
        // returns two. A later call then won't see the deleted record at all.
        for (bean in list) {
            if(bean.isVideo){
                 var f =  File(bean.videoUrl)
                if (!f.exists()) {
                    //文件不存在，删除数据库记录
                    ObjectBox.deleteItem(bean, CameraMediaBean::class.java)
                }else{
                    ls.add(bean)
                }
            }else{

                 var f =  File(bean.getUrl())
                if (!f.exists()) {
                    //文件不存在，删除数据库记录
                    ObjectBox.deleteItem(bean, CameraMediaBean::class.java)
                }else{
                    ls.add(bean)
                }
            }
        }
        return ls
    }

    fun addNewQian(qianListEntity: QianListEntity): Long {

        val id = ObjectBox.insertItem(qianListEntity, QianListEntity::class.java)
        return if (id > 0) {
            // On success this returns the id of the dive just stored (insertItem's); on failure it
            // returns -1.
            id
        } else -1
    }

    /**
     * Loads every QianListEntity and returns the last element of the list that getAll gives, or
     * null when there are none.
     */
    val lastQian: QianListEntity?
        get() {
            val ls = ObjectBox.getAll(QianListEntity::class.java)
            if (ls.size > 0) {
                return ls[ls.size - 1]
            } else return null
        }

    fun addNewLog(log: QianLog): Boolean {
        val id = ObjectBox.insertItem(log, QianLog::class.java)
        return (id > 0)
    }

    fun getALLLogList(): List<QianListEntity> {

        // greater is strict, so only entries with endTime above 1 are returned, highest id first.
        val query = ObjectBox.store.boxFor(QianListEntity::class.java)
            .query()
            .greater(QianListEntity_.endTime, 1)
            .order(QianListEntity_.id,QueryBuilder.DESCENDING)
            .build()

        return query.find()
    }

    /**
     * Matches logs whose parent equals parentID, such as an id returned by addNewQian. The result
     * is an empty list when no log matches.
     */
    fun getALLLogByParentID(parentID: Long): List<QianLog> {
        val query = ObjectBox.store.boxFor(QianLog::class.java)
            .query()
            .equal(QianLog_.parent, parentID)
            .build()


        return query.find()
    }

}
