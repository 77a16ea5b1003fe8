/*
 * Stores and edits AppInData records in the default Realm, finding them by exact filePath or by
 * mainKeyID. Every method gets Realm.getDefaultInstance() itself, so the methods can be called in
 * any order, and each write runs in its own transaction on the calling thread. The single-record
 * updates change one field on the first record whose filePath equals the given path.
 * updateFilePathsInDatabase rewrites a path prefix across many records at once. Lookups return
 * live managed objects, and the full list is returned as detached copies.
 */
package com.veldevel.net.pdf.database.realm

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes

/*
* 收藏夹数据，增、删、改、查
* */
object AppInDataRealmUtils {
    /*
    * 添加数据
    * */
    fun appInDataAdd(
        mainKeyID: Int,
        filePath: String
    ) {
        // Files.readAttributes throws if the path does not exist or cannot be read, so the file
        // must be on disk before a record is added; in that case nothing is written.
        val mRealm = Realm.getDefaultInstance()
        var currentFileAttributes =
            Files.readAttributes(Paths.get(filePath), BasicFileAttributes::class.java)
        val creationTime = currentFileAttributes.creationTime().toMillis()

        // A new record starts uncollected, and its last-visit time equals the file's creation time
        // until updateLatesVisitTimeFormPath changes it.
        val mAppInData = AppInData().apply {
            this.mainKeyID = mainKeyID
            this.filePath = filePath
            this.createTime = creationTime
            this.isCollect = false
            this.latestVisitTime = creationTime
        }

        mRealm.beginTransaction()
        mRealm.copyToRealm(mAppInData)
        mRealm.commitTransaction()
    }

    //更新标记状态
    fun updateCollectStatusFormPath(
        filePath: String,
        isCollect: Boolean
    ) {
        val mRealm = Realm.getDefaultInstance()

        val updateData = mRealm.where(AppInData::class.java)
            .equalTo("filePath", filePath)
            .findFirst()
        // Only the first record with exactly this path changes; if there is none, the transaction
        // still opens and commits with no change.
        mRealm.beginTransaction()
        if (updateData != null) {
            updateData!!.isCollect = isCollect
        }
        mRealm.commitTransaction()
    }

    //更新最新的时间戳
    fun updateLatesVisitTimeFormPath(
        filePath: String,
        visiteTime: Long

    ) {
        val mRealm = Realm.getDefaultInstance()

        val updateData = mRealm.where(AppInData::class.java)
            .equalTo("filePath", filePath)
            .findFirst()
        // Same lookup and empty-commit behaviour as updateCollectStatusFormPath, here for the
        // visit timestamp.
        mRealm.beginTransaction()
        if (updateData != null) {
            updateData!!.latestVisitTime = visiteTime
        }
        mRealm.commitTransaction()
    }

    // 更新是否最近记录文档
    fun updateIsLatesVisitFileFormPath(
        filePath: String,
        isLatestVisitFile: Boolean

    ) {
        val mRealm = Realm.getDefaultInstance()

        val updateData = mRealm.where(AppInData::class.java)
            .equalTo("filePath", filePath)
            .findFirst()
        // Same lookup as the other single-path updates; only the first match gets the flag.
        mRealm.beginTransaction()
        if (updateData != null) {
            updateData!!.isLatestVisitFile = isLatestVisitFile
        }
        mRealm.commitTransaction()
    }

    //更新文件路径
    fun updateCollectFilePathFormPath(
        filePath: String,
        newPath: String
    ) {
        val mRealm = Realm.getDefaultInstance()

        val updateData = mRealm.where(AppInData::class.java)
            .equalTo("filePath", filePath)
            .findFirst()
        mRealm.beginTransaction()
        if (updateData != null) {
            // Only this one record's path changes; records under a renamed folder are moved by
            // updateFilePathsInDatabase.
            updateData!!.filePath = newPath
        }
        mRealm.commitTransaction()
    }

    /**
     * This moves every record at oldPathPrefix or under it, for example after a folder
     * rename.
     */
    fun updateFilePathsInDatabase(
        oldPathPrefix: String,
        newPathPrefix: String
    ) {
        val mRealm = Realm.getDefaultInstance()

        // FileScanUtils.isInFolder narrows the prefix match further. filter turns the RealmResults
        // into a plain list of still-managed objects, so they can be edited inside the transaction
        // below.
        val results = mRealm.where(AppInData::class.java)
            .beginsWith("filePath", oldPathPrefix)
            .findAll().filter { FileScanUtils.isInFolder(it.filePath, oldPathPrefix) }

        mRealm.executeTransaction {
            results.forEach { appInData ->
                appInData.filePath =
                    appInData.filePath.replaceFirst(oldPathPrefix, newPathPrefix)
            }
        }
    }

    //通过路径删除对应记录
    fun appInRealmDeleteFormPath(filePath: String) {
        val mRealm = Realm.getDefaultInstance()

        val deleteAppInData =
            mRealm.where(AppInData::class.java).equalTo("filePath", filePath).findFirst()

        // If no record has this path, deleteAppInData is null and the transaction commits without
        // deleting anything.
        mRealm.executeTransaction {
            deleteAppInData?.deleteFromRealm()
        }
    }

    //批量删除
    fun appInRealmDeleteFormPaths(filePaths: List<String>) {
        val mRealm = Realm.getDefaultInstance()

        // The query runs inside the transaction on the same Realm. Every record whose path is in
        // the list is deleted, duplicates included, and paths with no record are ignored.
        mRealm.executeTransaction { bgTempRealm ->

            val deleteAllAppInDatas =
                bgTempRealm.where(AppInData::class.java)
                    .`in`("filePath", filePaths.toTypedArray()).findAll()

            deleteAllAppInDatas.deleteAllFromRealm()

        }
    }

    //删除全部数据
    fun appInRealmDeleteFormAll() {
        val mRealm = Realm.getDefaultInstance()

        val deleteAllAppInDatas = mRealm.where(AppInData::class.java).findAll()

        mRealm.executeTransaction {
            deleteAllAppInDatas.deleteAllFromRealm()
        }
    }

    fun queryAllAppInDatas(isDescending: Boolean): MutableList<AppInData> {
        val mRealm = Realm.getDefaultInstance()

        val queryAllAppInDatas = mRealm.where(AppInData::class.java).findAll()
        val sortQueryAll = if (isDescending)
            queryAllAppInDatas.sort("createTime", Sort.DESCENDING)
        else
            queryAllAppInDatas.sort("createTime", Sort.ASCENDING)
        // copyFromRealm returns detached copies in createTime order, so callers can keep or edit
        // them without a transaction, and their edits never reach the database.
        return mRealm.copyFromRealm(sortQueryAll)
    }

    fun queryAppInDataByFilePath(path: String): AppInData? {
        val mRealm = Realm.getDefaultInstance()

        // 精确 参数2 形参值
        val queryAppInData =
            mRealm.where(AppInData::class.java).equalTo("filePath", path).findFirst()
        // The result is a live managed object tied to this thread's Realm, and changing its fields
        // needs a write transaction, as the update methods use.
        return queryAppInData
    }

    fun queryAppInDataById(mainKeyID: Int): AppInData? {
        val mRealm = Realm.getDefaultInstance()

        // 精确 参数2 形参值
        val queryAppInData =
            mRealm.where(AppInData::class.java).equalTo("mainKeyID", mainKeyID).findFirst()
        // Returns the first record with this mainKeyID, or null if there is none; like the path
        // lookup, it is a managed object.
        return queryAppInData
    }

    fun queryAllRealmDataSize(): Int? {
        val mRealm = Realm.getDefaultInstance()
        val queryAllAppInDatas = mRealm.where(AppInData::class.java).findAll()
        // Despite the nullable return type, this is a plain count, and an empty table gives 0.
        return queryAllAppInDatas.size
    }

    //查询最新存储的一条数据id
    fun getMaxMainKeyIDId(): Int {
        val mRealm = Realm.getDefaultInstance()

        // max() is null on an empty table, so 0 is returned when no records exist.
        return mRealm.where(AppInData::class.java).findAll().max("mainKeyID")?.toInt() ?: 0
    }

}
