/*
 * Builds the observable list of spreadsheet entries shown by a document screen. getListData hands
 * the shared FileScanUtils.appInDatas to setListData. setListData keeps only .xls/.xlsx records,
 * resolves each to a display path through FileScanUtils and drops empty or repeated paths. For
 * each remaining entry it reads the file's size and creation time and fills one DocsListBean. It
 * then reorders the list in place with sortDocsListData, using the current sort fields.
 * fileFolderDir, currentSortType and currentSortRule are read during that pass, so set them before
 * loading.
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

class DocsExcelViewModel : BaseViewMode() {

    //监听的字段
    var fragmentList =
        ObservableArrayList<DocsListBean>()
    /**
     * An empty value makes paths resolve through getParentFolderPath(path, true); any other value
     * makes them resolve through getFolderFilePath with this directory.
     */
    var fileFolderDir: String = ""
    /**
     * 0 is default order, 1 is name, 2 is size and 3 is type; any other value leaves the list in
     * scan order.
     */
    var currentSortType: Int = 0
    /**
     * 0 picks the descending variant of the chosen sort; any other value picks the ascending one.
     */
    var currentSortRule: Int = 0

    //获取Excel 文件数据
    fun getListData() {
        setListData(
            FileScanUtils.appInDatas
        )
    }

    //设置数据源
    fun setListData(pathList: List<AppInData>) {
        // Each call rebuilds the list from nothing, so calling it twice does not append
        // duplicates.
        this.fragmentList.clear()
        // The match is case-insensitive, so "Report.XLSX" is kept and "notes.csv" is dropped.
        val pathdata = pathList.filter { item ->
            item.filePath.endsWith(".xls", ignoreCase = true) ||
                    item.filePath.endsWith(".xlsx", ignoreCase = true)
        }
        for (data in pathdata) {
            // A failure on one entry, such as a missing file in readAttributes, skips only that
            // entry; the loop goes on and nothing is reported.
            try {
                //根据文件夹目录是否为空选择获取路径的方式
                var filepath = ""
                if (fileFolderDir.isEmpty()) {
                    filepath = FileScanUtils.getParentFolderPath(data.filePath, true)
                } else {
                    filepath = FileScanUtils.getFolderFilePath(data.filePath, fileFolderDir)
                }
                if (filepath.isEmpty()) {
                    continue
                }
                //不展示重复的路径
                if (fragmentList.any { it.filePath == filepath }) {
                    continue
                }
                val path = File(filepath)
                val fileName = path.name
                val fileExtension = path.extension
                val fileSize = path.length()
                // digitGroups must stay within 0 to 4 to index this array.
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                //空文件时 log10 为负无穷
                val digitGroups =
                    (log10(fileSize.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                // For 1536 bytes, log10(1536)/log10(1024) is about 1.06, so digitGroups is 1 and
                // 1536/1024 gives 1.5, printed as "1.50 KB". For 0 bytes, the coerced value 0
                // gives "0.00 B".
                val formattedSize =
                    fileSize.toDouble() / 1024.0.pow(digitGroups.toDouble())
                val formattedSizeString = String.format(
                    "%.2f %s",
                    formattedSize,
                    units[digitGroups]
                )
                val file = Paths.get(filepath)
                val attrs =
                    Files.readAttributes(
                        file,
                        BasicFileAttributes::class.java
                    )
                val creationTime = attrs.creationTime().toMillis()
                // Rows are added in scan order, so the duplicate check above keeps the first
                // record that resolves to a path.
                fragmentList.add(
                    DocsListBean().apply {
                        title = fileName
                        this.filePath = filepath
                        extension = fileExtension
                        icon = FileScanUtils.setFileIcon(path)
                        createTime = creationTime
                        size = fileSize
                        // Shows the formatted creation date and the size, split by "  |  ".
                        infor =
                            getCurrentDateFormat(createTime) + "  |  " + formattedSizeString
                        type = FileScanUtils.setFileType(path)
                        // The favourite flag comes from the source record, not from the file on
                        // disk.
                        isCollect = data.isCollect
                    }
                )
            } catch (e: Exception) {

            }
        }
        // Runs after the whole pass, so the list is sorted once with the current type and rule.
        sortDocsListData()
    }

    /**
     * Reorders fragmentList in place according to currentSortType and currentSortRule. It can be
     * called again on its own after either field changes.
     */
    fun sortDocsListData() {
        when (currentSortType) {

            0 -> {
                //默认排序
                var list: MutableList<DocsListBean> =
                    if (currentSortRule == 0) {
                        DocsSortUtils.descendingSortDocsList(fragmentList)
                    } else {
                        //顺序
                        DocsSortUtils.sortDocsList(fragmentList)
                    }
                // The sorted list is built before this clear because the sort reads fragmentList
                // as its input. Refilling the same ObservableArrayList sends change events to its
                // listeners without replacing the instance they observe.
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            1 -> {
                //根据名称
                var list: MutableList<DocsListBean> =
                    if (currentSortRule == 0) {
                        DocsSortUtils.descendingSortByName(fragmentList)
                    } else {
                        //顺序
                        DocsSortUtils.sortByName(fragmentList)
                    }
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            2 -> {
                //根据文件大小
                var list: MutableList<DocsListBean> =
                    if (currentSortRule == 0) {
                        DocsSortUtils.descendingSortBySize(fragmentList)
                    } else {
                        //顺序
                        DocsSortUtils.sortBySize(fragmentList)
                    }
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            3 -> {
                //根据文件格式
                var list: MutableList<DocsListBean> =
                    if (currentSortRule == 0) {
                        DocsSortUtils.descendingSortByType(fragmentList)
                    } else {
                        //顺序
                        DocsSortUtils.sortByType(fragmentList)
                    }
                fragmentList.clear()
                fragmentList.addAll(list)
            }
        }
    }
}
