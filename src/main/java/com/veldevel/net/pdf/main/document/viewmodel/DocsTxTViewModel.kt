/*
 * Builds the observable list of .txt documents for a document screen. setListData keeps only .txt
 * records and resolves each to a path through FileScanUtils, inside fileFolderDir when that is
 * set. It skips duplicates and records that throw, and turns each remaining file's name, size,
 * creation time, icon and type into a DocsListBean. It ends by calling sortDocsListData, which
 * reorders fragmentList by currentSortType and currentSortRule. Set those fields and fileFolderDir
 * before calling setListData or getListData.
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

class DocsTxTViewModel : BaseViewMode() {

    /**
     * The UI observes this list, and it is cleared and refilled in place rather than replaced.
     */
    var fragmentList = ObservableArrayList<DocsListBean>()

    //当前排序类型
    var currentSortType = 0//createtime ->0, name ->1,size -> 2 ,type -> 3
    /**
     * Any rule other than 0 selects the ascending helpers, and a sort type outside 0 to 3 leaves
     * the built order untouched.
     */
    var currentSortRule = 0//default ->0, reversed ->1

    /**
     * Rebuilds from the full record set held in FileScanUtils.appInDatas.
     */
    fun getListData() = setListData(FileScanUtils.appInDatas)

    /**
     * When empty, each record is resolved with getParentFolderPath; otherwise getFolderFilePath
     * resolves it against this folder.
     */
    var fileFolderDir = ""

    /**
     * 从给定的文件列表中筛选出txt文件并进行必要的排序
     */
    fun setListData(pathList: List<AppInData>) {
        // Cleared first so each call rebuilds the list instead of appending to the last result.
        fragmentList.clear()

        val list: MutableList<AppInData> = mutableListOf()

        pathList.forEach {
            // The match ignores case, so NOTES.TXT also passes.
            if (it.filePath.endsWith(".txt", true)) {
                list.add(it)
            }
        }

        list.forEach {
            // An exception for one record, such as from reading attributes, is swallowed and only
            // that record is dropped.
            kotlin.runCatching {
                val document = it.filePath

                val path = if (fileFolderDir.isEmpty()) {
                    FileScanUtils.getParentFolderPath(it.filePath, true)
                } else {
                    //根据需要获取指定文件夹下的文件
                    FileScanUtils.getFolderFilePath(it.filePath, fileFolderDir)
                }

                if (path.isNotEmpty()) {
                    //如果已存在，则不进行添加
                    if (fragmentList.find { it.filePath == path } == null) {
                        val file = File(path)
                        val name = file.name
                        val extension = file.extension
                        val fileSize = file.length()

                        // The unit index is the whole part of log base 1024 of the size; a zero
                        // size skips the logarithm, which would be negative infinity.
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        //空文件按 B 显示
                        val digitGroups =
                            if (fileSize > 0) (log10(fileSize.toDouble()) / log10(1024.0)).toInt() else 0
                        // Example: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so index 1 and
                        // "1.50 KB"; 0 bytes gives "0.00 B".
                        val size =
                            String.format("%.2f %s", fileSize / 1024.0.pow(digitGroups), units[digitGroups])

                        val attr: BasicFileAttributes = Files.readAttributes(
                            Paths.get(path),
                            BasicFileAttributes::class.java
                        )
                        //创建时间
                        val createTimes = attr.creationTime().toMillis()

                        val bean = DocsListBean(0).apply {
                            this.title = name
                            this.filePath = path
                            this.extension = extension
                            this.icon = FileScanUtils.setFileIcon(file)
                            this.createTime = createTimes
                            this.size = fileSize
                            // Shown text is the formatted creation date and the size string joined
                            // by "  |  ".
                            this.infor = getCurrentDateFormat(this.createTime) + "  |  " + size
                            this.type = FileScanUtils.setFileType(file)
                            this.isCollect = it.isCollect/**数据库中是否有该文件的数据*/
                        }

                        fragmentList.add(bean)
                    }
                }

            }

        }

        // Sorting runs once, after every entry is added.
        sortDocsListData()
    }

    /**
     * Each branch uses the descending helper when currentSortRule is 0 and the ascending one
     * otherwise, then copies the result back into fragmentList.
     */
    fun sortDocsListData() {
        //currentSortRule为0时降序
        when (currentSortType) {

            0 -> {
                val list =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortDocsList(fragmentList) else DocsSortUtils.sortDocsList(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            1 -> {
                val list =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortByName(fragmentList) else DocsSortUtils.sortByName(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            2 -> {
                val list =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortBySize(fragmentList) else DocsSortUtils.sortBySize(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(list)
            }
            3 -> {
                val list =
                    if (currentSortRule == 0) DocsSortUtils.descendingSortByType(fragmentList) else DocsSortUtils.sortByType(
                        fragmentList
                    )
                fragmentList.clear()
                fragmentList.addAll(list)
            }
        }

    }

}
