/*
 * Builds the document list for one screen from file paths already scanned and stored under the
 * "wechatFiles" key of FileScanUtils.scanFilesMap. Each path is filtered by selectDocType and PDF
 * encryption state, then turned into a DocsListBean with its icon, formatted size and creation
 * time, and a selected flag taken from SharedViewModel. Set selectDocType before calling
 * getListData, since setListData reads it for every path.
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
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.pow

class WechatFileViewModel : BaseViewMode() {

    /**
     * Filter code from FileContants; the default 0 is DOC_ALL, so no type filtering applies.
     */
    var selectDocType:Int =0
    var fragmentList = ObservableArrayList<DocsListBean>()

    /**
     * Appends to fragmentList without clearing it, and does nothing when the scan map has no
     * "wechatFiles" entry.
     */
    fun getListData(sharedViewModel: SharedViewModel, currentHandleDocPath:String? = "") {
        if (FileScanUtils.scanFilesMap.containsKey("wechatFiles")) {
            setListData(
                FileScanUtils.scanFilesMap["wechatFiles"]!! as List<String>,
                sharedViewModel)
        }
        // Moves the first entry whose path equals currentHandleDocPath to index 0, so the document
        // just handled is listed first.
        if (currentHandleDocPath?.isNotEmpty()!!){
            fragmentList.firstOrNull { it.filePath== currentHandleDocPath }?.also{
                fragmentList.remove(it)
                fragmentList.add(0,it)
            }
        }
    }

    fun setListData(pathList: List<String>, sharedViewModel: SharedViewModel) {
        pathList.forEach {
            try {

                val file = File(it)
                var isEncrypted = if (file.extension.lowercase() == "pdf") {
                    FileManagerUtils.isPdfEncrypted(file)
                } else {
                    false
                }
                // Decrypt mode keeps only encrypted PDFs, and protect mode keeps only unencrypted
                // files.
                if (selectDocType == FileContants.DOC_PDF_DECRYPT && !isEncrypted) return@forEach
                if (selectDocType == FileContants.DOC_PDF_PROTECTED && isEncrypted) return@forEach
                var fileType = FileScanUtils.setFileType(file, isEncrypted)
                var filterType =
                    FileScanUtils.getFilteFileType(selectDocType, it, isEncrypted)
                // A file is kept when its own type equals the filter type or when the filter is
                // DOC_ALL.
                if (fileType != filterType && filterType != FileContants.DOC_ALL) return@forEach

                var fileName = file.name
                var fileExtension = file.extension
                var fileSize = file.length()
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // For example, 1,572,864 bytes gives log1024 of about 2.06, so digitGroups is 2
                // and the result is 1.50 MB.
                val digitGroups = (Math.log10(fileSize.toDouble()) / Math.log10(1024.0)).toInt().coerceAtLeast(0)
                val size = fileSize / 1024.0.pow(digitGroups.toDouble())
                // A zero-byte file gives log10(0) = -Infinity, which becomes Int.MIN_VALUE; the
                // floor at 0 shows it as "0.00 B".
                var formatFileSize = String.format("%.2f %s", size, units[digitGroups])
                // Reading attributes can throw for a missing or unreadable path; the empty catch
                // below then skips that file only.
                var attr = Files.readAttributes(
                    Paths.get(it),
                    BasicFileAttributes::class.java)
                var createTime = attr.creationTime().toMillis()

                fragmentList.add(DocsListBean(0).apply {
                    title = fileName
                    filePath = it
                    extension = fileExtension
                    icon = FileScanUtils.setFileIcon(file,isEncrypted)
                    this.createTime = createTime
                    this.size = fileSize
                    infor= getCurrentDateFormat(createTime)+"  |  "+formatFileSize
                    type=fileType
                    // True only if the shared selection already holds this path; a null selection
                    // counts as false.
                    isSelected = sharedViewModel.selectedData.value?.contains(filePath) ?: false
                    sortNum = 0
                    isProtected = isEncrypted
                })
            } catch (e: Exception) {
            }
        }
    }

}
