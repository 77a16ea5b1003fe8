/*
 * Builds the bound list of PowerPoint entries from the scan results held in
 * FileScanUtils.appInDatas. getListData passes those results to setListData. setListData keeps
 * only .ppt and .pptx paths, resolves each through the folder setting and turns each new path into
 * a DocsListBean, then calls sortDocsListData. The sort and folder fields are plain mutable state,
 * so set them before calling getListData or sortDocsListData.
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

class DocsPPTViewModel : BaseViewMode() {

    /**
     * This list is only ever cleared and refilled in place, so observers of the
     * ObservableArrayList get change notifications instead of a new list.
     */
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()
    /**
     * In sortDocsListData, 0 uses the sortDocsList pair, 1 sorts by name, 2 by size and 3 by type;
     * any other value keeps the order the items were built in.
     */
    var currentSortType: Int = 0
    /**
     * 0 picks the descending variant of the chosen sort; any other value picks the plain one.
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
        // The extension match ignores case, so a name ending in .PPTX passes; other types are
        // dropped before any file access.
        pathList.filter { it.filePath.endsWith(".ppt", ignoreCase = true) || it.filePath.endsWith(".pptx", ignoreCase = true) }
            .forEach { item ->
                try {
                    // An exception thrown while handling this item, such as one from reading the
                    // attributes of a missing file, skips only this item.
                    val absolutePath = item.filePath
                    val videoList = DocsListBean(0)
                    // 若fileFolder为空则加载全部数据 反之则加载对应文件夹目录下的文件
                    var filePath: String = ""
                    if (fileFolderDir.isEmpty()) {
                        filePath = FileScanUtils.getParentFolderPath(item.filePath, true)
                    } else {
                        filePath = FileScanUtils.getFolderFilePath(item.filePath, fileFolderDir)
                    }

                    // An empty resolved path skips the item. A path already in the list is also
                    // skipped, so scan entries that resolve to the same path give one row.
                    if (filePath.isNotEmpty()) {
                        val ifExist = fragmentList.any { it.filePath == filePath }
                        if (!ifExist) {
                            val file = File(filePath)
                            val fileName = file.name
                            val fileExtension = file.extension
                            val fileSize = file.length()
                            // 按 1024 进位换算成 B/KB/MB/GB/TB
                            val units = arrayOf("B", "KB", "MB", "GB", "TB")
                            // Unit index is the floor of log base 1024 of the byte count. For
                            // 1,572,864 bytes that is about 2.06, so 2 (MB) and the text "1.50
                            // MB". For 0 bytes, log10 gives negative infinity, toInt gives
                            // Int.MIN_VALUE and coerceAtLeast raises it to 0, so the text is "0.00
                            // B".
                            val digitGroups = (Math.log10(fileSize.toDouble()) / Math.log10(1024.0)).toInt().coerceAtLeast(0)
                            val size = String.format(
                                "%.2f %s",
                                fileSize / Math.pow(1024.0, digitGroups.toDouble()),
                                units[digitGroups]
                            )

                            val path: Path = Paths.get(filePath)
                            val attrs: BasicFileAttributes =
                                Files.readAttributes(path, BasicFileAttributes::class.java)
                            // Creation time in epoch milliseconds. It is stored as createTime and
                            // formatted into the date half of infor.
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

        // Every rebuild ends with a sort, so the list follows the current sort fields.
        sortDocsListData()

    }

    fun sortDocsListData() {
        // Each branch gets the sorted result from the current list before clear, then writes it
        // back with addAll.
        when (currentSortType) {
            0 -> {
                val sortedList =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortDocsList(fragmentList) else DocsSortUtils.sortDocsList(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }

            1 -> {
                val sortedList =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortByName(fragmentList) else DocsSortUtils.sortByName(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }

            2 -> {
                val sortedList =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortBySize(fragmentList) else DocsSortUtils.sortBySize(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }

            3 -> {
                val sortedList =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortByType(fragmentList) else DocsSortUtils.sortByType(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(sortedList)
            }
        }
    }

}
