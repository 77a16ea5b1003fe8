/*
 * Builds the data-bound document list from the scanned entries in FileScanUtils.appInDatas and
 * keeps it ordered. getListData passes those entries to setListData. setListData maps each entry
 * to a display path, skips empty or already-listed paths, reads size and creation time from disk,
 * and adds one DocsListBean per path. It finishes by calling sortDocsListData, which reorders
 * fragmentList in place using currentSortType and currentSortRule, so those fields and
 * fileFolderDir must be set before loading to take effect.
 */
package com.veldevel.net.pdf.main.document.viewmodel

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

class DocsAllViewModel : BaseViewMode() {

    /**
     * Bound list; its contents are replaced through clear and add calls on this same instance, so
     * ObservableArrayList change notifications reach observers.
     */
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()

    var currentSortRule = 0 // 0=降序，1=升序
    var currentSortType = 0 // 0=时间，1=文件名，2=文件大小，3=文件类型

    /**
     * When empty, each entry shows at the path from getParentFolderPath; otherwise the path comes
     * from getFolderFilePath with this folder as the second argument.
     */
    var fileFolderDir: String = ""

    fun getListData() {
        setListData(FileScanUtils.appInDatas)
    }

    fun setListData(pathList: List<AppInData>) {
        // Starting from empty means each call rebuilds the list from pathList alone.
        fragmentList.clear()
        pathList.forEach {
            try {
                val path = it.filePath
                val pathData = if (fileFolderDir.isEmpty()) {
                    FileScanUtils.getParentFolderPath(it.filePath) // 取出源文件父文件夹路径
                } else {
                    FileScanUtils.getFolderFilePath(it.filePath, fileFolderDir) // 取出折叠文件父文件夹路径
                }
                // Several source files can map to the same display path; the linear any() scan
                // keeps only the first, so each path appears once.
                if (pathData.isNotEmpty() && !fragmentList.any { doc -> doc.filePath == pathData }) {
                    val file = File(pathData)

                    // Only files with a pdf extension, in any letter case, are checked for
                    // encryption; the flag then feeds the icon, type and isProtected.
                    val pdfIsProtected = when (file.extension.lowercase()) {
                        "pdf" -> FileManagerUtils.isPdfEncrypted(file)
                        else -> false
                    }

                    val title = file.name// 文件标题
                    val extension = file.extension // 文件扩展名
                    // Stays 0 only until readAttributes below overwrites it with the creation time
                    // in epoch milliseconds; if reading fails, the exception drops the entry.
                    var createTime = 0L // 文件创建时间
                    var size = file.length() // 文件大小
                    var separatorRulerData = ""
                    // Size text is built only for entries with an extension; extensionless entries
                    // get date-only info and keep the bean's default size.
                    if (extension.isNotEmpty()) {
                        // 提取大小
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        // digitGroups is the highest power of 1024 not above size: 1536 bytes
                        // gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so the text is
                        // 1536/1024 = "1.50 KB".
                        var digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
                        // An empty file gives log10(0) = -Infinity, which toInt turns into
                        // Int.MIN_VALUE; clamping to 0 yields "0.00 B".
                        if (digitGroups < 0) {
                            digitGroups = 0
                        }
                        separatorRulerData = String.format(
                            "%.2f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups]
                        )
                    }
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
                        this.icon = FileScanUtils.setFileIcon(file, pdfIsProtected)
                        this.createTime = createTime
                        if (extension.isEmpty()) {
                            this.infor = (getCurrentDateFormat(this.createTime))
                        } else {
                            this.size = size
                            this.infor = (getCurrentDateFormat(this.createTime) + "  |  " + separatorRulerData)
                        }
                        this.type = FileScanUtils.setFileType(file, pdfIsProtected)
                        this.isCollect = it.isCollect
                        this.isProtected = pdfIsProtected
                    })
                }
            } catch (e: Exception) {
                // A failure on one entry, such as unreadable attributes, is printed and only that
                // entry is left out while the loop continues.
                println("################ Exception: $e")
            }
        }
        // Sorting after the rebuild applies the current sort settings to the fresh list.
        sortDocsListData()
    }

    /**
     * 按当前排序类型和排序规则对列表排序
     */
    fun sortDocsListData() {
        // Sort types outside 0..3 leave insertion order; within each type, rule 0 picks the
        // descending helper and any other value the ascending one.
        when (currentSortType) {
            0 -> { // 时间
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortDocsList(fragmentList)
                else DocsSortUtils.sortDocsList(fragmentList)

                // The sorted result is computed from fragmentList before it is cleared, then the
                // same instance is refilled so bound observers see the new order.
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
