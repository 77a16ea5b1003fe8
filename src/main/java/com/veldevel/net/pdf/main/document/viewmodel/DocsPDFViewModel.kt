/*
 * Builds the observable list of PDF entries shown by a document screen. setListData keeps only
 * .pdf records from the passed list. It resolves each one to a display path through FileScanUtils,
 * either by parent folder or by fileFolderDir, and skips empty or repeated paths. For each entry
 * it checks whether the PDF is encrypted, formats its size and creation date, and fills one
 * DocsListBean. The encryption flag also selects the icon and type. The list is then sorted in
 * place by sortDocsListData with the current type and rule.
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

class DocsPDFViewModel : BaseViewMode() {

    //监听的字段
    var fragmentList =
        ObservableArrayList<DocsListBean>()
    //传入的文件夹目录
    var fileFolderDir: String = ""

    /**
     * Type 0 to 3 selects default, name, size or type order, and any other value keeps scan order.
     * Rule 0 selects descending and any other value selects ascending.
     */
    var currentSortType: Int = 0
    var currentSortRule: Int = 0

    //获取pdf文档数据
    fun getListData() {
        setListData(
            FileScanUtils.appInDatas
        )
    }

    //设置数据源
    fun setListData(pathList: List<AppInData>) {
        fragmentList.clear()
        // The test ignores case, so ".PDF" matches too.
        val pathdata = pathList.filter { item ->
            item.filePath.endsWith(".pdf", ignoreCase = true)
        }
        for (data in pathdata) {
            try {
                //根据文件夹目录是否为空选择获取路径的方式
                var filepath = ""
                // The choice is made again for every entry, so changing fileFolderDir affects only
                // the next load.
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

                //是否是加密文件
                var isProtected = path.extension.lowercase() == "pdf" && FileManagerUtils.isPdfEncrypted(
                    path
                )

                val fileName = path.name
                val fileExtension = path.extension
                val fileSize = path.length()
                // This array is indexed by digitGroups, which must stay within 0 to 4.
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                //空文件时 log10 为负无穷
                val digitGroups =
                    (log10(fileSize.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                // For 5242880 bytes, log10 gives a ratio of about 2.23, so digitGroups is 2 and
                // 5242880/1048576 gives "5.00 MB". An empty file gives "0.00 B".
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
                // The creation time is stored in milliseconds, and the date in infor is formatted
                // from it.
                val creationTime = attrs.creationTime().toMillis()

                fragmentList.add(
                    DocsListBean().apply {
                        title = fileName
                        this.filePath = filepath
                        extension = fileExtension
                        // The encryption flag is passed to both the icon and the type helpers, so
                        // protected PDFs can show a different icon and type.
                        icon = FileScanUtils.setFileIcon(path, isProtected)
                        createTime = creationTime
                        size = fileSize
                        infor =
                            getCurrentDateFormat(createTime) + "  |  " + formattedSizeString
                        type = FileScanUtils.setFileType(path, isProtected)
                        isCollect = data.isCollect
                        // The flag is also kept on the bean for later use.
                        this.isProtected = isProtected
                    }
                )
            } catch (e: Exception) {

            }
        }

        // Sorts once, after the whole pass.
        sortDocsListData()
    }

    /**
     * Replaces fragmentList's contents with a sorted copy, leaving the same instance. Each branch
     * gets the sorted list before the clear, because the sort reads fragmentList as its input.
     */
    fun sortDocsListData() {
        when (currentSortType) {

            0 -> {
                //默认排序
                var list: MutableList<DocsListBean> = if (currentSortRule == 0) {
                    DocsSortUtils.descendingSortDocsList(fragmentList)
                } else {
                    //顺序
                    DocsSortUtils.sortDocsList(fragmentList)
                }
                fragmentList.clear()
                fragmentList.addAll(list)
            }

            1 -> {
                //根据名称
                var list: MutableList<DocsListBean> = if (currentSortRule == 0) {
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
                var list: MutableList<DocsListBean> = if (currentSortRule == 0) {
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
                var list: MutableList<DocsListBean> = if (currentSortRule == 0) {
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
