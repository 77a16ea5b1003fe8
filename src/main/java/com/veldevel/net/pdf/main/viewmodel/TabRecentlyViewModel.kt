/*
 * Builds the recently viewed document list from the shared FileScanUtils.appInDatas records and
 * reorders it on request. setListData keeps records that point to an existing file, have a visit
 * time of 0 or more and are flagged as a latest visit. It takes the 20 newest by record createTime
 * and turns each into a DocsListBean with name, size text, file creation time, icon and type. It
 * then starts background work that clears the latest-visit flag on every matching record past the
 * first 20, both in memory and through AppInDataRealmUtils. sortDocsListData reorders fragmentList
 * in place using currentSortType and currentSortRule.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.sort.DocsSortUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TabRecentlyViewModel : BaseViewMode(){

    /**
     * Rebuilt from scratch by setListData and reordered by sortDocsListData. Bound views see each
     * clear and add.
     */
    var fragmentList = ObservableArrayList<DocsListBean>()
    /**
     * Selects the sort key: 0, 1 (name), 2 (size) or 3 (type). Any other value makes
     * sortDocsListData leave the list unchanged.
     */
    var currentSortType = 0
    /**
     * 0 picks the DocsSortUtils helpers with the descending prefix. Any other value picks the
     * matching helpers without it.
     */
    var currentSortRule = 0

    fun getListData(){
        setListData(FileScanUtils.appInDatas)
    }

    fun setListData(pathList: List<AppInData>){
        // Clearing first keeps repeated calls from piling up entries.
        fragmentList.clear()

        // 过滤非文件，最近浏览未记录，最近浏览不是文件的数据
        val filteredList = pathList.filter { it ->
            val file = File(it.filePath)
            file.isFile && it.latestVisitTime >= 0L && it.isLatestVisitFile
        }

        // 按照 createTime 降序排序，并取前20个元素
        val sortedList = filteredList.sortedByDescending { it.createTime }

        // The cap applies before the duplicate check, so 20 records with 3 repeated paths yield
        // only 17 entries.
        for (item in sortedList.take(20)) {
            // If one record fails, for example when readAttributes throws, the exception is
            // printed and only that record is skipped.
            try {
                val itemPath = item.filePath
                if (itemPath.isNotEmpty()){
                    // 检查 list 中是否存在相同的 filePath
                    val exists = fragmentList.any { it.filePath == itemPath }
                    if (!exists){
                        val file = File(itemPath)
                        // The file is checked again here because it may have been removed since
                        // the filter ran.
                        if (file.isFile){
                            var pdfProtected = false
                            val fileType = file.extension.lowercase(Locale.ROOT)
                            if (fileType == "pdf") {
                                // Only files with a pdf extension, in any letter case, are checked
                                // for encryption. All other files count as unprotected.
                                pdfProtected = FileManagerUtils.isPdfEncrypted(file)
                            }

                            val title = file.name
                            val extension = file.extension
                            val size = file.length()
                            var sizeStr = ""
                            // For size 0, log10 gives negative infinity, which the floor at 0
                            // turns into 0, so the result is "0.00 B".
                            if (extension.isNotEmpty()) {
                                // 按 1024 进制换算文件大小
                                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                                // Worked example: for 1536 bytes, log10(1536)/log10(1024) is about
                                // 1.06, which truncates to 1. The text then becomes 1536/1024,
                                // shown as "1.50 KB".
                                val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                                sizeStr = String.format("%.2f %s", size / 1024.0.pow(digitGroups), units[digitGroups])
                            }
                            val path = Paths.get(itemPath)
                            val attributes = Files.readAttributes(path, BasicFileAttributes::class.java)
                            // The entry's time comes from the file system creation time, not from
                            // the record's createTime that set the order above.
                            val createTime = attributes.creationTime().toMillis()

                            fragmentList.add(DocsListBean().apply {
                                this.title = title
                                this.filePath = (itemPath)
                                this.extension = extension
                                this.icon = FileScanUtils.setFileIcon(file, pdfProtected)
                                this.createTime = createTime
                                // Files without an extension show only the date, and their size
                                // field is left at its default.
                                if (this.extension.isEmpty()) {
                                    this.infor = getCurrentDateFormat(this.createTime)
                                }else{
                                    this.size = size
                                    this.infor = getCurrentDateFormat(this.createTime) + "  |  " + sizeStr
                                }
                                this.type = FileScanUtils.setFileType(file, pdfProtected)
                                this.isCollect = item.isCollect
                                this.isProtected = pdfProtected
                            })
                        }
                    }
                }
            } catch (e: Exception) {
                println("################### Exception: $e")
            }
        }
        // Runs on the IO dispatcher in GlobalScope, so it is not tied to this view model's
        // lifetime. It rereads appInDatas rather than pathList, so trimming follows the shared
        // list whatever was passed in.
        GlobalScope.launch(Dispatchers.IO) {
            // 过滤非文件，最近浏览未记录，最近浏览不是文件的数据
            val otherFilteredList = FileScanUtils.appInDatas.filter { it ->
                val file = File(it.filePath)
                file.isFile && it.latestVisitTime >= 0L && it.isLatestVisitFile
            }

            // 按照 createTime 降序排序，并取20个元素后面的所有数据
            val otherSortedList = otherFilteredList.sortedByDescending { it.createTime }
            for (item in otherSortedList.drop(20)) {
                // Updating the in-memory record as well keeps the next setListData filter from
                // bringing this file back before the database change is read again.
                val data = FileScanUtils.appInDatas.firstOrNull { it.filePath == item.filePath }
                data?.isLatestVisitFile = false
                // Persists the cleared flag, so the record stays out of the recent list after
                // reloads.
                AppInDataRealmUtils.updateIsLatesVisitFileFormPath(item.filePath, false)
            }
        }
    }

    /**
     * Each helper returns a sorted list, which then replaces the contents of fragmentList through
     * clear and addAll.
     */
    fun sortDocsListData(){
        when(currentSortType){
            0 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortDocsList(fragmentList)
                }else {
                    DocsSortUtils.sortDocsList(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            // 按名称顺序排序
            1 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByName(fragmentList)
                }else {
                    DocsSortUtils.sortByName(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            // 按文件大小排序
            2 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortBySize(fragmentList)
                }else {
                    DocsSortUtils.sortBySize(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            // 按文件类型排序
            3 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByType(fragmentList)
                }else {
                    DocsSortUtils.sortByType(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
        }
    }
}
