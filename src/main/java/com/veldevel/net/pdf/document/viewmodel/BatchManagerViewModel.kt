/*
 * Builds a sorted observable list of DocsListBean from the AppInData records in
 * FileScanUtils.appInDatas, choosing a subset by fileDir. The values "recently_file" and
 * "collect_file" select recent and collected records, any other non-empty value selects a folder
 * name, and an empty value selects every record whose path is an existing file. setListData
 * converts the subset into entries, skipping duplicate paths and anything that is no longer a
 * file, and then calls sortDocsListData. That method reorders the list using currentSortType and
 * currentSortRule. Set fileDir and both sort fields before getListData; sortDocsListData can be
 * called on its own to re-sort without rebuilding.
 */
package com.veldevel.net.pdf.document.viewmodel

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
import kotlin.math.log10
import kotlin.math.pow

class BatchManagerViewModel : BaseViewMode() {
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()
    var fileDir = ""
    var currentSortType = 0
    var currentSortRule = 0

    fun getListData() {
        setListData(FileScanUtils.appInDatas)
    }

    fun setListData(pathList: List<AppInData>) {
        fragmentList.clear()
        val fragList = ObservableArrayList<AppInData>()
        if (fileDir == "recently_file") {
            // Recent mode keeps existing files with latestVisitTime of at least 0, orders them
            // newest first by the record's createTime, and keeps at most 20. The final order is
            // still decided by sortDocsListData.
            pathList.filter { File(it.filePath!!).isFile && it.latestVisitTime!! >= 0L }
                .sortedByDescending { it.createTime }
                .let { fragList.addAll(it.take(20)) }
        } else if (fileDir == "collect_file") {
            // Collected records are not checked for existence here, but the isFile check in the
            // loop below skips any that are gone.
            fragList.addAll(pathList.filter { it.isCollect!! })
        } else if (fileDir.isNotEmpty()) {
            fragList.addAll(pathList.filter {
                // The name must sit between two separators. fileDir "Download" matches
                // "/x/Download/a.pdf" but not "/x/MyDownload/a.pdf" or a path ending in
                // "/Download".
                File(it.filePath!!).isFile && it.filePath?.contains(File.separator + fileDir + File.separator) == true
            })
        } else {
            fragList.addAll(pathList.filter { File(it.filePath!!).isFile })
        }
        fragList.forEach { data ->
            try {
                val path = data.filePath!!
                // A path already added is skipped, so duplicate records produce one entry.
                val origin = fragmentList.any { it.filePath == path }
                if (!origin) {
                    val file = File(path)
                    if (file.isFile) {
                        val title = file.name
                        val extenName = file.extension
                        val fileSize = file.length()
                        var formateSzae = ""
                        // Files without an extension get no size text and no size assignment, and
                        // their subtitle is only the date.
                        if (extenName.isNotEmpty()) {
                            val units = arrayOf("B", "KB", "MB", "GB", "TB")
                            // For a zero-byte file, log10(0.0) is negative infinity, which
                            // converts to Int.MIN_VALUE. coerceAtLeast(0) turns that into 0, so it
                            // prints "0.00 B". For example, 2,097,152 bytes gives 2 and prints
                            // "2.00 MB".
                            val digitGroups = (log10(fileSize.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                            val sizeString =
                                String.format("%.2f %s", fileSize / 1024.0.pow(digitGroups), units[digitGroups])
                            formateSzae = sizeString
                        }
                        val pathObj: Path = Paths.get(path)
                        val attr = Files.readAttributes(pathObj, BasicFileAttributes::class.java)
                        val createTime = attr.creationTime().toMillis()
                        val sendTime = getCurrentDateFormat(createTime)
                        val docBean =
                            DocsListBean(0).apply {
                                this.title = title
                                filePath = path
                                this.extension = extenName
                                icon = FileScanUtils.setFileIcon(file)
                                this.createTime = createTime
                                if (extenName.isEmpty()) {
                                    infor = sendTime
                                } else {
                                    size = fileSize
                                    infor = "$sendTime  |  $formateSzae"
                                }
                                this.type = FileScanUtils.setFileType(file)
                            }
                        fragmentList.add(docBean)
                    }
                }
            } catch (e: Exception) {
                // Any failure for one record is printed and that record is skipped, and the loop
                // continues with the rest.
                println("################# Exception: $e")
            }
        }
        // Every rebuild ends sorted, so the filter order above never survives as the final order.
        sortDocsListData()
    }

    fun sortDocsListData() {
        // currentSortType 0 to 3 chooses the DocsSortUtils helper family: the list helpers, name,
        // size or type. currentSortRule 0 picks the descending helper and any other value picks
        // the plain one. Any other sort type leaves the list unsorted.
        when (currentSortType) {
            0 -> {
                var sortList = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortDocsList(fragmentList)
                } else {
                    DocsSortUtils.sortDocsList(fragmentList)
                }
                // The sorted result is computed before the clear. The observable list is then
                // emptied and refilled, so observers see a clear followed by one add-all.
                fragmentList.clear()
                fragmentList.addAll(sortList)
            }

            1 -> {
                var sortList = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByName(fragmentList)
                } else {
                    DocsSortUtils.sortByName(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(sortList)
            }

            2 -> {
                var sortList = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortBySize(fragmentList)
                } else {
                    DocsSortUtils.sortBySize(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(sortList)
            }

            3 -> {
                var sortList = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortByType(fragmentList)
                } else {
                    DocsSortUtils.sortByType(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(sortList)
            }
        }
    }
}
