package com.veldevel.net.pdf.database.realm

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.database.data.AppInDataFilds
import com.veldevel.net.pdf.database.data.DocumentColumnData
import com.veldevel.net.pdf.database.data.DocumentColumnDataFilds
import com.veldevel.net.pdf.filemanager.FileScanUtils
import io.realm.Realm
import io.realm.RealmObject
import java.io.File

/*
* 通用数据库工具：按条件删除、事务执行、按路径删除/改路径（AppInData 与 DocumentColumnData 两张表）
* */
class RealmUtils private constructor() {

    /*删除完成回调*/
    interface RealmCallback {
        fun callBack(info: File)
    }

    /*修改结果回调*/
    interface RealCallback {
        fun onSuccess(type: String)
        fun onError(message: String)
    }

    /**
     * Deletes stored rows of [clazz]: each condition of the returned [Deletes] deletes, in its own
     * transaction, every row matching it.
     */
    fun <T : RealmObject> deletes(clazz: Class<T>): Deletes<T> = Deletes(clazz)

    /** Runs [transaction] in a write transaction of the default Realm. */
    fun executeTransaction(transaction: Realm.Transaction) {
        // use closes the Realm instance after the transaction; every getDefaultInstance needs a
        // matching close.
        Realm.getDefaultInstance().use { it.executeTransaction(transaction) }
    }

    class Deletes<T : RealmObject>(private val clazz: Class<T>) {
        /*删除字段值等于 value 的全部记录*/
        fun equalTo(fieldName: String, value: String): Deletes<T> {
            // Each call commits on its own, so a chain of conditions is not atomic: a failing one
            // leaves the earlier deletions in place.
            Realm.getDefaultInstance().use { db ->
                db.executeTransaction { realm ->
                    realm.where(clazz).equalTo(fieldName, value).findAll().deleteAllFromRealm()
                }
            }
            return this
        }
    }

    companion object {
        private val instance = RealmUtils()

        fun getInstance(): RealmUtils = instance

        /*删除该路径的全部记录（两张表），完成后回调该文件*/
        fun deleteDataByFilePathList(filePath: String, callback: RealmCallback) {
            // Both tables are cleared in one transaction, so a path is never removed from only one
            // of them; callback runs after the commit.
            instance.executeTransaction { realm ->
                realm.where(AppInData::class.java)
                    .equalTo(AppInDataFilds.FILEPATH, filePath).findAll().deleteAllFromRealm()
                realm.where(DocumentColumnData::class.java)
                    .equalTo(DocumentColumnDataFilds.FILEPATH, filePath).findAll().deleteAllFromRealm()
            }
            callback.callBack(File(filePath))
        }

        /**
         * Moves every record at [oldPath] or under it to [newPath] (the leading occurrence
         * is replaced, so files under a renamed folder follow it), in both tables; [callback] gets
         * onSuccess("update") or the failure's message.
         */
        fun updateFilePathAsync(oldPath: String, newPath: String, callback: RealCallback) {
            // A throw inside the transaction rolls back both tables and is reported through
            // onError.
            try {
                // beginsWith also matches names that only share the prefix, such as /a/bc for
                // /a/b, so each hit goes through isInFolder.
                instance.executeTransaction { realm ->
                    realm.where(AppInData::class.java)
                        .beginsWith(AppInDataFilds.FILEPATH, oldPath).findAll()
                        .filter { FileScanUtils.isInFolder(it.filePath, oldPath) }
                        .forEach { it.filePath = it.filePath.replaceFirst(oldPath, newPath) }
                    realm.where(DocumentColumnData::class.java)
                        .beginsWith(DocumentColumnDataFilds.FILEPATH, oldPath).findAll()
                        .filter { FileScanUtils.isInFolder(it.filePath, oldPath) }
                        .forEach { it.filePath = it.filePath.replaceFirst(oldPath, newPath) }
                }
                callback.onSuccess("update")
            } catch (e: Exception) {
                callback.onError(e.message ?: e.toString())
            }
        }
    }
}
