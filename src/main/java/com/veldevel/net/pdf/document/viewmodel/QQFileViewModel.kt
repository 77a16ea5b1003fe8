/*
 * Builds a file list from the scan result stored under "qqFiles", keeping only files that match
 * selectDocType. Each row is marked selected when its path is in the shared selection of
 * SharedViewModel. getListData passes the stored paths to setListData, which reads each file from
 * disk and appends a DocsListBean; it does not clear the list first. Afterwards getListData can
 * move the file at currentHandleDocPath to the top.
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
import kotlin.math.log10
import kotlin.math.pow

class QQFileViewModel : BaseViewMode() {
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList();
    var selectDocType: Int = 0

    fun getListData(sharedViewModel: SharedViewModel, currentHandleDocPath:String? = "") {
        // When the scan map has no "qqFiles" entry, the list is left as it is.
        if(FileScanUtils.scanFilesMap.containsKey("qqFiles")){
            val qqFileList = FileScanUtils.scanFilesMap.get("qqFiles")
            setListData(qqFileList!!, sharedViewModel)
        }

        // A null or empty path skips the reordering.
        if(currentHandleDocPath?.isNotEmpty() == true){
            val itemVal = fragmentList.find { it.filePath == currentHandleDocPath }
            itemVal?.let {
                fragmentList.remove(it)
                // Removing the row and adding it again at index 0 puts that file first.
                fragmentList.add(0,it)
            }
        }
    }

    fun setListData(pathList: List<String>, sharedViewModel: SharedViewModel){
        for (value in pathList) {
            // Any exception while reading a file is caught with no output, and that file is
            // skipped.
            try {
                val file = File(value)

                val extension = file.extension.lowercase()
                // Only files with a "pdf" extension (in any case) are checked for encryption; all
                // others count as not encrypted.
                val isEncrypted = when (extension) {
                    "pdf" -> FileManagerUtils.isPdfEncrypted(file)
                    else -> false
                }

                // Skip files whose encryption state does not match the selected document type
                if ((selectDocType == FileContants.DOC_PDF_PROTECTED && isEncrypted) ||
                    (selectDocType == FileContants.DOC_PDF_DECRYPT && isEncrypted.not())) {
                    continue
                }

                val fileType = FileScanUtils.setFileType(file, isEncrypted)
                val selectFileType = FileScanUtils.getFilteFileType(selectDocType,value,isEncrypted)
                // A selectFileType of 0 means no filter by type; any other value must equal the
                // file's type.
                if(fileType != selectFileType && selectFileType != 0)continue

                val title = file.name

                val size = file.length()
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                val digitGroups: Int
                // Unit index from powers of 1024, e.g. 2048 bytes gives 1, shown as "2.00 KB". An
                // empty file gets index 0.
                digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                val sizeTxt = String.format("%.2f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])

                val path = Paths.get(value)
                val attrs = Files.readAttributes(path, BasicFileAttributes::class.java)
                val creationTime = attrs.creationTime().toMillis()
                val data =
                    DocsListBean(0).apply {
                        this.title = title
                        this.filePath = value
                        this.extension = file.extension
                        this.icon = FileScanUtils.setFileIcon(file, isEncrypted)
                        this.createTime = creationTime
                        this.size = size
                        this.infor = getCurrentDateFormat(createTime) + "  |  " + sizeTxt
                        this.type = fileType
                        // A file is shown as selected only when its path is in the shared set; if
                        // no set has been published yet, it is unselected.
                        this.isSelected = sharedViewModel.selectedData.value?.contains(this.filePath) ?: false
                        this.sortNum = 0
                        this.isProtected = isEncrypted
                    }
                fragmentList.add(data)
            } catch (e: Exception) {
            }
        }
    }
}
