/*
 * Builds the observable list of CAD drawings, keeping only scanned entries whose path ends in .dwg
 * or .dxf in any letter case. getListData passes FileScanUtils.appInDatas to setListData.
 * setListData maps each matching entry to a display path, drops empty or repeated paths, reads
 * size and creation time, and adds a DocsListBean for each. The list is then reordered by
 * sortDocsListData according to currentSortType and currentSortRule, so those fields and
 * fileFolderDir should be set before loading.
 */
package com.veldevel.net.pdf.main.document.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.sort.DocsSortUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.log10
import kotlin.math.pow

class DocsCADViewModel : BaseViewMode() {

    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()
    var currentSortRule = 0 // 0=降序，1=升序
    var currentSortType = 0 // 0=时间，1=文件名，2=文件大小，3=文件类型
    var fileFolderDir: String = ""

    fun getListData() {
        setListData(FileScanUtils.appInDatas)
    }

    fun setListData(pathList: List<AppInData>) {
        fragmentList.clear()
        // The extension filter checks the source file path, not the display path built below from
        // it.
        pathList.filter { it.filePath.endsWith(".dwg", true) || it.filePath.endsWith(".dxf", true) }
            .forEach {
            // Each entry is handled in its own try, and any exception silently drops just that
            // entry.
            try {
                val path = it.filePath
                val pathData = if (fileFolderDir.isEmpty()) {
                    FileScanUtils.getParentFolderPath(
                        it.filePath, true
                    ) // 取出源文件父文件夹路径
                } else {
                    FileScanUtils.getFolderFilePath(it.filePath, fileFolderDir) // 取出折叠文件父文件夹路径
                }
                // Repeated display paths are skipped by a linear scan, so each appears once in the
                // list.
                if (pathData.isNotEmpty() && !fragmentList.any { doc -> doc.filePath == pathData }) {
                    val file = File(pathData)
                    val title = file.name// 文件标题
                    val extension = file.extension // 文件扩展名
                    // Overwritten by readAttributes below with the creation time in epoch
                    // milliseconds; a read failure drops the entry instead.
                    var createTime = 0L // 文件创建时间
                    var size = file.length() // 文件大小
                    // 提取大小
                    val units = arrayOf("B", "KB", "MB", "GB", "TB")
                    // Size text is built for every entry: coerceAtLeast(0) turns the Int.MIN_VALUE
                    // from log10(0) into group 0, so an empty file reads "0.00 B", while 2,097,152
                    // bytes gives log10 ratio ≈ 2.1, group 2 and "2.00 MB".
                    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                    val separatorRulerData = String.format(
                        "%.2f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups]
                    )
                    // 提取时间
                    Files.readAttributes(
                        Paths.get(pathData), BasicFileAttributes::class.java
                    ).let { value ->
                        createTime = value.creationTime().toMillis()
                    }
                    fragmentList.add(DocsListBean(0).apply {
                        this.title = title
                        this.filePath = pathData
                        this.extension = extension
                        // No encryption check is made here, so the icon and type helpers get only
                        // the file.
                        this.icon = FileScanUtils.setFileIcon(file)
                        this.createTime = createTime
                        // Size is always set, so size sorting compares real byte counts for every
                        // entry.
                        this.size = size
                        this.infor = (getCurrentDateFormat(
                            this.createTime
                        ) + "  |  " + separatorRulerData)
                        this.type = FileScanUtils.setFileType(file)
                        this.isCollect = it.isCollect
                    })
                }
            } catch (e: Exception) {
            }
        }
        // Sorting after the rebuild applies the current sort settings to the fresh list.
        sortDocsListData()
    }

    /**
     * 按当前排序类型和排序规则对列表排序
     */
    fun sortDocsListData() {
        // Sort types outside 0..3 leave insertion order; rule 0 picks the descending helper and
        // any other value the ascending one.
        when (currentSortType) {
            0 -> { // 时间
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortDocsList(fragmentList)
                else DocsSortUtils.sortDocsList(fragmentList)

                // The sorted result is computed before clearing, and the same bound instance is
                // refilled so observers see the new order.
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            1 -> { // 文件名
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortByName(fragmentList)
                else DocsSortUtils.sortByName(fragmentList)

                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            2 -> { // 文件大小
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortBySize(fragmentList)
                else DocsSortUtils.sortBySize(fragmentList)

                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            3 -> { // 文件类型
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortByType(fragmentList)
                else DocsSortUtils.sortByType(fragmentList)

                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
        }
    }

}
