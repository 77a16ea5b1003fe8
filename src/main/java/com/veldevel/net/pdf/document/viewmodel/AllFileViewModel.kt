/*
 * Builds an observable list of document entries from path lists that an earlier scan stored in
 * FileScanUtils.scanFilesMap, filtered by selectDocType. getListData clears the list, passes each
 * source list that is present to setListData, then moves one chosen path to the front. setListData
 * checks PDF encryption per file, drops files that fail the type filter, and formats size and
 * creation date into one display string before appending a DocsListBean. selectDocType has to be
 * set before getListData, because the filtering reads it.
 */
package com.veldevel.net.pdf.document.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.log10
import kotlin.math.pow

class AllFileViewModel : BaseViewMode() {
    var selectDocType = 0
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()

    fun getListData(currentHandleDocPath: String? = "") {
        fragmentList.clear()
        // The "appInFiles" list is skipped when the filter is DOC_ALL. The other sources are
        // appended in a fixed order: "phoneStorage", "wechatFiles", "qqFiles".
        if (selectDocType != FileContants.DOC_ALL && FileScanUtils.scanFilesMap.containsKey("appInFiles")) {
            setListData(FileScanUtils.scanFilesMap["appInFiles"]!!)
        }
        if (FileScanUtils.scanFilesMap.containsKey("phoneStorage")) {
            setListData(FileScanUtils.scanFilesMap["phoneStorage"]!!)
        }
        if (FileScanUtils.scanFilesMap.containsKey("wechatFiles")) {
            setListData(FileScanUtils.scanFilesMap["wechatFiles"]!!)
        }
        if (FileScanUtils.scanFilesMap.containsKey("qqFiles")) {
            setListData(FileScanUtils.scanFilesMap["qqFiles"]!!)
        }
        // With the default empty path, the scanned order is kept. Otherwise the first entry whose
        // path matches exactly is moved to index 0, and nothing changes if there is no match.
        if (currentHandleDocPath!!.isNotEmpty()) {
            val origin = fragmentList.find { it.filePath == currentHandleDocPath }
            if (origin != null) {
                fragmentList.remove(origin)
                fragmentList.add(0, origin)
            }
        }
    }

    fun setListData(pathList: List<String>) {
        pathList.forEach { path ->
            try {
                val file = File(path)
                val extension = file.extension.lowercase()
                var isPdfEncrypted = false
                if (extension == "pdf") {
                    isPdfEncrypted = FileManagerUtils.isPdfEncrypted(file)
                }
                // With the DOC_PDF_DECRYPT filter, unencrypted files are dropped here, and with
                // DOC_PDF_PROTECTED, encrypted ones are. Non-PDF files count as unencrypted.
                if (selectDocType == FileContants.DOC_PDF_DECRYPT && !isPdfEncrypted || selectDocType == FileContants.DOC_PDF_PROTECTED && isPdfEncrypted) {
                    return@forEach
                }
                val appInType: Int = FileScanUtils.setFileType(file, isPdfEncrypted)
                val filterDataType: Int =
                    FileScanUtils.getFilteFileType(selectDocType, path, isPdfEncrypted)
                // A filter type of 0 accepts every file type; any other value must equal the type
                // computed for this file.
                if (appInType != filterDataType && filterDataType != 0) {
                    return@forEach
                }
                val title = file.name

                val fileSize = file.length()
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // digitGroups is the whole number of 1024-powers in the size. For example,
                // 1,572,864 bytes gives log1024 ≈ 2.06, so 2, and 1572864 / 1048576 prints "1.50
                // MB". A zero-byte file takes the else branch and prints "0.00 B".
                val digitGroups = if (fileSize > 0) (log10(fileSize.toDouble()) / log10(1024.0)).toInt() else 0
                val sizeString =
                    String.format("%.2f %s", fileSize / 1024.0.pow(digitGroups), units[digitGroups])
                val pathObj: Path = Paths.get(path)
                // If the attributes can't be read, or the PDF check above throws, the catch below
                // drops just this file and the loop moves on.
                val attr = Files.readAttributes(pathObj, BasicFileAttributes::class.java)
                val createTime = attr.creationTime().toMillis()
                val sendTime = getCurrentDateFormat(createTime)
                val data =
                    DocsListBean(0).apply {
                        this.title = title
                        filePath = path
                        this.extension = file.extension
                        icon = FileScanUtils.setFileIcon(file, isPdfEncrypted)
                        this.createTime = createTime
                        size = fileSize
                        // The subtitle joins the formatted creation date and the size string with
                        // a two-space bar separator.
                        infor = "$sendTime  |  $sizeString"
                        this.type = appInType
                        sortNum = 0
                        this.isProtected = isPdfEncrypted
                    }
                fragmentList.add(data)
            } catch (e: Exception) {
                // files that cannot be read are left out of the list
            }
        }
    }

}
