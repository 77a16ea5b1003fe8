/*
 * Builds the favorites list from the app's stored file records and keeps it sorted. getListData
 * passes FileScanUtils.appInDatas to setListData. That method clears fragmentList, keeps only
 * records whose isCollect is true, and turns each regular file into a row with size, creation
 * date, icon, type and an encryption flag. It then calls sortDocsListData, which reads
 * currentSortType and currentSortRule. Set both before reloading, or call sortDocsListData
 * directly after changing them. Errors on a record are swallowed and that record is left out.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.sort.DocsSortUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.log10
import kotlin.math.pow

class TabFavoritesViewModel : BaseViewMode() {
    //本地信息列表
    var fragmentList = ObservableArrayList<DocsListBean>()
    var currentSortType: Int = 0
    var currentSortRule: Int = 0
    fun getListData(){
        setListData(FileScanUtils.appInDatas)
    }
    fun setListData(pathList:List<AppInData>){
        fragmentList.clear()
        pathList.filter { it.isCollect == true}.forEach {
            try {
                val filePath = it.filePath
                // return@forEach acts as continue. It drops empty paths, paths already listed and
                // non-files, so each file appears at most once.
                if (filePath.isEmpty()) return@forEach
                if (fragmentList.any { it.filePath == filePath }) return@forEach
                val file = File(filePath)
                if (!file.isFile) return@forEach
                // Only a "pdf" extension, in any letter case, is checked for encryption. The flag
                // then picks the icon and type and is stored as isProtected.
                val isEncrypted = if (file.extension.lowercase() == "pdf") {
                    FileManagerUtils.isPdfEncrypted(file)
                } else false
                val fileName = file.name
                val fileType = file.extension
                val fileSize = file.length()
                var readableSize = ""
                //文件大小
                if (fileType.isNotEmpty()) {
                    val units = arrayOf("B", "KB", "MB", "GB", "TB")
                    // Example: 2048 bytes gives 3.311 / 3.010 ≈ 1.1, so 1, and 2048 / 1024 formats
                    // as "2.00 KB", while 1023 bytes stays in group 0 as "1023.00 B".
                    val digitGroups = if (fileSize <= 0) 0 else (log10(fileSize.toDouble()) / log10(1024.0)).toInt()
                    val size = fileSize / 1024.0.pow(digitGroups.toDouble())
                    readableSize = String.format("%.2f %s", size, units[digitGroups])
                }
                //创建时间
                try {
                    val attrs = Files.readAttributes(
                        Paths.get(filePath),
                        BasicFileAttributes::class.java
                    )
                    val createTime = attrs.creationTime().toMillis()
                    val docs = DocsListBean(0).apply {
                        title = fileName
                        this.filePath = filePath
                        extension = fileType
                        icon = FileScanUtils.setFileIcon(file, isEncrypted)
                        this.createTime = createTime
                        if (fileType.isEmpty()) {
                            infor = getCurrentDateFormat(this.createTime)
                        } else {
                            size = fileSize
                            infor = "${getCurrentDateFormat(this.createTime)}  |  ${readableSize}"
                        }
                        this.type = FileScanUtils.setFileType(file, isEncrypted)
                        // Here it refers to the AppInData record from forEach, because the apply
                        // receiver has no separate name for it.
                        isCollect = it.isCollect
                        isProtected = isEncrypted
                    }
                    fragmentList.add(docs)
                }catch (e: Exception){
                }
            }catch (e:Exception){

            }
        }
        // Sorting after every rebuild keeps the list in the current type and rule order.
        sortDocsListData()
    }

    /**
     * 文档列表排序
     * */
    fun sortDocsListData(){
        // currentSortType 0 uses the sortDocsList pair, 1 sorts by name, 2 by size and 3 by type;
        // any other value leaves the built order. currentSortRule 0 picks the descending variant
        // and any other value the plain one.
        when (currentSortType) {
            0 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortDocsList(fragmentList)
                } else {
                    DocsSortUtils.sortDocsList(fragmentList)
                }
                // The sorted list is taken before clearing. Refilling through clear and addAll
                // keeps the same ObservableArrayList, so bound views get change notifications
                // instead of a new reference.
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            1 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByName(fragmentList)
                } else {
                    DocsSortUtils.sortByName(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            2 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortBySize(fragmentList)
                } else {
                    DocsSortUtils.sortBySize(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            3 -> {
                val list = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByType(fragmentList)
                } else {
                    DocsSortUtils.sortByType(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
        }
    }

}
