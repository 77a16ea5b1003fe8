/*
 * Builds the bound list of image entries from the scan results in FileScanUtils.appInDatas.
 * getListData hands those results to setListData. setListData keeps paths whose extension is in
 * the image list, maps each through the folder setting and adds one DocsListBean per distinct
 * resolved path, then sorts by the current fields. Set the sort and folder fields before calling
 * getListData or sortDocsListData so they take effect.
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

class DocsPicViewModel : BaseViewMode() {

    /**
     * Only ever cleared and refilled in place, so a binding observing this list sees each change.
     */
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()
    /**
     * Selects the sort key: 0 uses the sortDocsList pair, 1 name, 2 size, 3 type; any other value
     * leaves the built order unchanged.
     */
    var currentSortType: Int = 0
    /**
     * 0 selects the descending variant of the chosen key; every other value selects the plain one.
     */
    var currentSortRule: Int = 0
    var fileFolderDir: String = ""

    fun getListData() {

        setListData(FileScanUtils.appInDatas)
    }

    // 设置 fragmentList 的方法
    fun setListData(pathList: List<AppInData>) {
        // 先清空再set数据,避免数据重复
        fragmentList.clear()
        // Matching uses endsWith with ignoreCase, so photo.JPG passes; a path must end with one of
        // these eight extensions to be kept.
        val imageExtensions =
            listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".wmf", ".emf")
        pathList.filter { item -> imageExtensions.any { ext -> item.filePath.endsWith(ext, ignoreCase = true) } }
            .forEach { item ->
                try {
                    // If anything throws while this item is handled, such as reading the
                    // attributes of a file that is gone, that item alone is left out.
                    val absolutePath = item.filePath
                    val videoList = DocsListBean(0)
                    // 若fileFolder为空则加载全部数据 反之则加载对应文件夹目录下的文件
                    var filePath: String = ""
                    if (fileFolderDir.isEmpty()) {
                        filePath = FileScanUtils.getParentFolderPath(item.filePath, true)
                    } else {
                        filePath = FileScanUtils.getFolderFilePath(item.filePath, fileFolderDir)
                    }

                    // An empty resolved path adds nothing. A resolved path that is already listed
                    // is skipped too, so duplicates collapse to one row.
                    if (filePath.isNotEmpty()) {
                        val ifExist = fragmentList.any { it.filePath == filePath }
                        if (!ifExist) {
                            val file = File(filePath)
                            val fileName = file.name
                            val fileExtension = file.extension
                            val fileSize = file.length()
                            // 按 1024 进位换算成 B/KB/MB/GB/TB
                            val units = arrayOf("B", "KB", "MB", "GB", "TB")
                            // Floor of log base 1024 of the length picks the unit. For 2,048 bytes
                            // that is 1.1, so 1 (KB) and "2.00 KB". For 0 bytes the result is
                            // negative infinity, which toInt makes Int.MIN_VALUE and coerceAtLeast
                            // turns into 0, so "0.00 B".
                            val digitGroups = (Math.log10(fileSize.toDouble()) / Math.log10(1024.0)).toInt().coerceAtLeast(0)
                            val size = String.format(
                                "%.2f %s",
                                fileSize / Math.pow(1024.0, digitGroups.toDouble()),
                                units[digitGroups]
                            )

                            val path: Path = Paths.get(filePath)
                            val attrs: BasicFileAttributes =
                                Files.readAttributes(path, BasicFileAttributes::class.java)
                            // Creation time in epoch milliseconds, kept as createTime and shown as
                            // the date part of infor.
                            val creationTime: Long = attrs.creationTime().toMillis()
                            videoList.apply {
                                title = fileName
                                this.filePath = filePath
                                extension = fileExtension
                                icon = FileScanUtils.setFileIcon(file)
                                createTime = creationTime
                                this.size = fileSize
                                infor = "${getCurrentDateFormat(createTime)}  |  $size"
                                type = FileScanUtils.setFileType(file)
                                isCollect = item.isCollect
                            }
                            fragmentList.add(videoList)
                        }

                    }
                } catch (e: Exception) {

                }

            }

        // Sorting runs at the end of every rebuild, so the list matches the current sort fields.
        sortDocsListData()

    }

    fun sortDocsListData() {
        // The sorted result is taken from the current list before clear, then copied back with
        // addAll.
        when (currentSortType) {
            0 -> {
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortDocsList(fragmentList) else DocsSortUtils.sortDocsList(fragmentList)
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            1 -> {
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortByName(fragmentList) else DocsSortUtils.sortByName(fragmentList)
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            2 -> {
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortBySize(fragmentList) else DocsSortUtils.sortBySize(fragmentList)
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
            3 -> {
                val sortedList = if (currentSortRule == 0) DocsSortUtils.descendingSortByType(fragmentList) else DocsSortUtils.sortByType(fragmentList)
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
        }
    }

}
