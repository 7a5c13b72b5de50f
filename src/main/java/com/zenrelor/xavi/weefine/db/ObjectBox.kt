/*
 * Wraps one process-wide ObjectBox BoxStore. init must run before any other call, because store is
 * lateinit and reading it earlier throws. Each helper looks up the Box for the given class and
 * forwards one put, read or remove to it.
 */
package com.zenrelor.xavi.weefine.db

import android.content.Context
import com.zenrelor.xavi.weefine.bean.MyObjectBox
import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBox {

    // 全局的入口类
    lateinit var store: BoxStore
        private set

    // 初始化ObjectBox
    fun init(context: Context) {
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }


    fun<T>getDataBaseBox(cls: Class<T>): Box<T> {
        return store.boxFor(cls)
    }


    /**
     * 插入一条数据
     */
    fun<T>insertItem(t: T, cls: Class<T>): Long {
        return store.boxFor(cls).put(t)
    }

    /**
     * 插入多条数据
     */
    fun<T>insertList(t: List<T>, cls: Class<T>) {
        store.boxFor(cls).put(t)
    }

    /**
     * 获取第一条数据
     */
    fun<T> getFirst(cls: Class<T>): T {
        // Loads every row and then takes the first, so an empty box throws NoSuchElementException.
        return store.boxFor(cls).all.first()
    }

    /**
     * 获取全部数据
     */
    fun<T>getAll(cls: Class<T>): MutableList<T> {
        return store.boxFor(cls).all
    }

    /**
     * 清除所有数据
     */
    fun<T>deleteAll(cls: Class<T>) {
        store.boxFor(cls).removeAll()
    }

    /**
     * 删除一条数据
     */
    fun<T>deleteItem(t: T, cls: Class<T>) {
        store.boxFor(cls).remove(t)
    }

}
