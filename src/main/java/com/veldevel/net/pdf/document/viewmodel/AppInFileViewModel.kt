/*
 * Builds the observable list from the app's own scanned files only, the "appInFiles" entry of
 * FileScanUtils.scanFilesMap, and marks each entry selected when its path is in the selection held
 * by a SharedViewModel. getListData clears the list, runs setListData, and optionally moves one
 * path to the front. setListData applies the same encryption and type filters as the other
 * document lists and formats size and date the same way. selectDocType and the shared selection
 * are read during the build, so changes to them show only after getListData runs again.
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

class AppInFileViewModel : BaseViewMode() {
    var selectDocType = 0
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList()

    fun getListData(
        sharedViewModel: SharedViewModel,
        currentHandleDocPath: String = ""
    ) {
        fragmentList.clear()
        // This source is read whatever selectDocType is; the type filtering happens per file in
        // setListData.
        if (FileScanUtils.scanFilesMap.containsKey("appInFiles")) {
            setListData(FileScanUtils.scanFilesMap["appInFiles"]!!, sharedViewModel)
        }
        // An empty path skips reordering. A matching entry is moved to the top, and an unmatched
        // path has no effect.
        if (currentHandleDocPath.isNotEmpty()) {
            val originDocs = fragmentList.find { it.filePath == currentHandleDocPath }
            if (originDocs != null) {
                fragmentList.remove(originDocs)
                fragmentList.add(0, originDocs)
            }
        }
    }

    fun setListData(
        pathList: List<String>,
        sharedViewModel: SharedViewModel
    ) {
        pathList.forEach { path ->
            try {
                val file = File(path)
                val extension = file.extension.lowercase()
                var isPdfEncrypted = false
                if (extension == "pdf") {
                    isPdfEncrypted = FileManagerUtils.isPdfEncrypted(file)
                }
                // DOC_PDF_DECRYPT drops unencrypted files and DOC_PDF_PROTECTED drops encrypted
                // ones. Non-PDF files are treated as unencrypted.
                if (selectDocType == FileContants.DOC_PDF_DECRYPT && !isPdfEncrypted || selectDocType == FileContants.DOC_PDF_PROTECTED && isPdfEncrypted) {
                    return@forEach
                }
                val appInType: Int = FileScanUtils.setFileType(file, isPdfEncrypted)
                val filterDataType: Int =
                    FileScanUtils.getFilteFileType(selectDocType, path, isPdfEncrypted)
                // A filter type of 0 keeps every type. Otherwise, only files whose computed type
                // equals the filter stay.
                if (appInType != filterDataType && filterDataType != 0) {
                    return@forEach
                }
                val title = file.name

                val fileSize = file.length()
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // For example, 3,500 bytes gives log1024 ≈ 1.18, so 1, and it prints "3.42 KB".
                // Zero bytes uses group 0 and prints "0.00 B".
                val digitGroups =
                    if (fileSize > 0) (log10(fileSize.toDouble()) / log10(1024.0)).toInt() else 0
                val sizeString =
                    String.format("%.2f %s", fileSize / 1024.0.pow(digitGroups), units[digitGroups])
                val pathObj: Path = Paths.get(path)
                // A read failure here is caught below, and only this file is left out.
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
                        infor = "$sendTime  |  $sizeString"
                        this.type = appInType
                        sortNum = 0
                        // A null selection value counts as an empty set, so no entry is marked.
                        // filePath was assigned just above, so the lookup uses this file's path.
                        val selectedFiles = sharedViewModel.selectedData.value ?: setOf()
                        isSelected = selectedFiles.contains(filePath)
                        this.isProtected = isPdfEncrypted
                    }
                fragmentList.add(data)
            } catch (e: Exception) {
                // files that cannot be read are left out of the list
            }
        }
    }
}
