/*
 * Builds the observable list of Word documents (.doc or .docx, in any letter case) from the
 * scanned app entries, and keeps that list sorted. getListData passes FileScanUtils.appInDatas to
 * setListData. setListData resolves each entry's path, drops empty or repeated paths, and reads
 * the file's name, size and creation time into a DocsListBean. It then calls sortDocsListData,
 * which orders the list by currentSortType and currentSortRule, so callers set those fields before
 * rebuilding or re-sorting.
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
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.pow

class DocsWordViewModel : BaseViewMode() {
    /**
     * Both methods clear and refill this same instance rather than assigning a new list, so
     * anything observing it keeps receiving the changes.
     */
    var fragmentList = ObservableArrayList<DocsListBean>()
    /**
     * Selects the key in sortDocsListData: 0 uses sortDocsList, 1 name, 2 size, 3 type; any other
     * value leaves the order as built.
     */
    var currentSortType = 0

    /**
     * 0 selects the descending method for the chosen key; any other value selects the other
     * method.
     */
    var currentSortRule = 0
    /**
     * When empty, each path goes through getParentFolderPath; otherwise it goes through
     * getFolderFilePath with this directory.
     */
    var fileFolderDir: String = ""

    /**
     * 获取 Docs 列表数据
     */
    fun getListData() {
        setListData(FileScanUtils.appInDatas)
    }

    // 设置 Docs 列表数据
    fun setListData(pathList: List<AppInData>) {
        fragmentList.clear()

        for (appInData in pathList.filter {
            it.filePath.endsWith(".docx", true) || it.filePath.endsWith(".doc", true)
        }) {
            try {
                appInData.filePath
                val filePath = if (fileFolderDir.isEmpty()) {
                    FileScanUtils.getParentFolderPath(appInData.filePath, true)
                } else {
                    FileScanUtils.getFolderFilePath(appInData.filePath, fileFolderDir)
                }
                // An entry whose path resolves to empty is dropped, and so is one whose path is
                // already listed, so two entries that resolve to the same path appear once.
                if (filePath.isEmpty()) continue
                if (fragmentList.any { x -> x.filePath == filePath }) continue
                val file = File(filePath)
                val title = file.name
                val extension = file.extension
                val size = file.length()
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // The unit index is log base 1024 of the size, truncated: 1536 bytes gives 1.06,
                // so index 1 and "1.50 KB". A 0-byte file gives negative infinity, which becomes 0
                // after coerceAtLeast, so "0.00 B".
                val digitGroup = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt().coerceAtLeast(0)
                val sizeStr = String.format("%.2f %s", size / 1024.0.pow(digitGroup.toDouble()), units[digitGroup])

                val create: Path = Paths.get(filePath)
                // If the attributes can't be read, this throws and the catch skips only this
                // entry.
                val creationTime =
                    Files.readAttributes(create, BasicFileAttributes::class.java).creationTime().toMillis()

                val docsList = DocsListBean(0)
                docsList.title = title
                docsList.filePath = filePath
                docsList.extension = extension
                docsList.icon = FileScanUtils.setFileIcon(file)
                docsList.createTime = creationTime
                docsList.size = size
                // Joins the formatted creation date and the size text, for example "<date>  |
                // 1.50 KB".
                docsList.infor = getCurrentDateFormat(docsList.createTime.toLong()) + "  |  " + sizeStr
                docsList.type = FileScanUtils.setFileType(file)
                docsList.isCollect = appInData.isCollect
                fragmentList.add(docsList)
            } catch (e: Exception) {
                // A failure on one file skips that entry and the loop goes on with the rest.
                continue
            }
        }

        sortDocsListData()
    }

    /**
     * 对文档列表进行排序
     */
    fun sortDocsListData() {
        when (currentSortType) {
            0 -> {
                // The sorted result is taken from fragmentList before the list is cleared, then
                // copied back into the same instance.
                val listData = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortDocsList(fragmentList)
                } else {
                    DocsSortUtils.sortDocsList(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(listData)
            }
            // 按名称排序
            1 -> {
                val listData = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByName(fragmentList)
                } else {
                    DocsSortUtils.sortByName(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(listData)
            }
            // 按大小排序
            2 -> {
                val listData = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortBySize(fragmentList)
                } else {
                    DocsSortUtils.sortBySize(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(listData)
            }

            // 按类型排序
            3 -> {
                val listData = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByType(fragmentList)
                } else {
                    DocsSortUtils.sortByType(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(listData)
            }
        }
    }
}
