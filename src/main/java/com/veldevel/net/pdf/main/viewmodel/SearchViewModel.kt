/*
 * Turns file paths, by default the scan results stored under "appInFiles", into display rows for a
 * search screen. getListData reads that map entry and passes it to setListData, which rebuilds
 * appInDocsList from scratch. Each path is first mapped to a folder path, and is skipped when that
 * folder path is empty or already matches a row in fragmentList. Otherwise the file is read from
 * disk for its name, size, creation time, icon and type. A failure on one path is printed and only
 * that path is dropped.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.log10
import kotlin.math.pow

class SearchViewModel : BaseViewMode() {
    //本地信息列表
    var currentSortType: Int = 0
    var currentSortRule: Int = 0
    var appInDocsList = ObservableArrayList<DocsListBean>()
    var fragmentList = ObservableArrayList<DocsListBean>()
    /**
     * When empty, each folder path comes from getParentFolderPath; when set, each path is resolved
     * against this directory through getFolderFilePath.
     */
    var fileFolderDir: String = "" //文件夹路径
    fun getListData(){
        if (FileScanUtils.scanFilesMap.containsKey("appInFiles")) {
            val scanList = FileScanUtils.scanFilesMap.get("appInFiles")
            // The cast expects the entry to hold path strings; if the key is absent nothing runs
            // and appInDocsList keeps its old contents.
            setListData(scanList as List<String>)
        }
    }
    fun setListData(pathList:List<String>){
        appInDocsList.clear()
        for (filePath in pathList){
            try {
                val folderPath = if (fileFolderDir.isEmpty()) {
                    FileScanUtils.getParentFolderPath(filePath, true)
                } else {
                    FileScanUtils.getFolderFilePath(filePath, fileFolderDir)
                }
                if (folderPath.isNotEmpty()) {
                    // The duplicate check looks in fragmentList, not in appInDocsList, and
                    // compares each row's filePath with the folder path.
                    if (fragmentList.any { it.filePath == folderPath }) {
                        continue
                    }
                    val file = File(filePath)
                    // Directories and missing paths fail isFile and produce no row.
                    if (file.isFile) {
                        val fileName = file.name
                        val fileType = file.extension
                        val fileSize = file.length()
                        var readableSize = ""
                        //文件大小
                        if (fileType.isNotEmpty()) {
                            val units = arrayOf("B", "KB", "MB", "GB", "TB")
                            // digitGroups is the floor of log base 1024 of the size. For example,
                            // 1,536,000 bytes gives 6.186 / 3.010 ≈ 2.05, so 2, and 1,536,000 /
                            // 1,048,576 formats as "1.46 MB". A zero-byte file gives "0.00 B".
                            val digitGroups =
                                if (fileSize <= 0) 0 else (log10(fileSize.toDouble()) / log10(1024.0)).toInt()
                            val size = fileSize / 1024.0.pow(digitGroups.toDouble())
                            readableSize = String.format("%.2f %s", size, units[digitGroups])
                        }
                        //创建时间
                        val attrs = Files.readAttributes(
                            Paths.get(filePath),
                            BasicFileAttributes::class.java
                        )
                        val createTime = attrs.creationTime().toMillis()
                        val docs = DocsListBean(0).apply {
                            title = fileName
                            this.filePath = filePath
                            icon = FileScanUtils.setFileIcon(file)
                            this.createTime = createTime
                            // With no extension, infor shows only the date and size stays unset;
                            // otherwise infor reads "date  |  size".
                            if (fileType.isEmpty()) {
                                infor = getCurrentDateFormat(this.createTime)
                            } else {
                                size = fileSize
                                infor = "${getCurrentDateFormat(this.createTime)}  |  $readableSize"
                            }
                            this.type = FileScanUtils.setFileType(file)
                        }
                        println("################ filePath: ${docs.filePath}")
                        appInDocsList.add(docs)
                    }
                }
            }catch (e:Exception){
                // Any exception for one path, such as an unreadable attribute, skips only that
                // path and the loop continues.
                e.printStackTrace()
            }
        }
    }
}
