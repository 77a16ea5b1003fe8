/*
 * Rebuilds a list of file rows from a list of DocsListBean given by the caller, for a bound view.
 * getListData only forwards to setListData. setListData empties fragmentList, then adds one new
 * bean for each input whose path is not yet listed and is a regular file. Each new bean gets its
 * name, extension, size, creation time, icon and type read from disk, plus the input's password.
 * When one entry throws, the exception is printed, that entry is dropped and the loop goes on.
 */
package com.veldevel.net.pdf.document.viewmodel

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

class PDFMergeViewModel : BaseViewMode() {
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList();

    fun getListData(docsList: ObservableArrayList<DocsListBean>) {
        setListData(docsList)
    }

    fun setListData(docsList: ObservableArrayList<DocsListBean>){
        // Clearing first makes fragmentList follow the given input exactly, instead of growing
        // with each call.
        fragmentList.clear()
        for (value in docsList) {
            try {
                val appInPath = value.filePath
                val exists = fragmentList.any { it.filePath == appInPath }
                if(!exists){
                    val file = File(appInPath)
                    // Directories and paths that no longer exist are dropped here, before any
                    // attribute read.
                    if(!file.isFile()) continue

                    val title = file.name
                    val extension = file.extension
                    val size = file.length()

                    // A size string is built only for names with an extension; files without one
                    // show just their date below.
                    val sizeTxt = if (extension.isNotEmpty()) {
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        val digitGroups: Int
                        // Picks the unit by powers of 1024, e.g. 1,572,864 bytes gives 2, shown as
                        // "1.50 MB". A zero-byte file makes log10 negative infinity, which
                        // converts to Int.MIN_VALUE; the floor at 0 shows it as "0.00 B".
                        digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtLeast(0)
                        val formattedSize = String.format("%.2f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
                        formattedSize
                    } else {
                        ""
                    }

                    val path = Paths.get(appInPath)
                    val attrs = Files.readAttributes(path, BasicFileAttributes::class.java)
                    val creationTime = attrs.creationTime().toMillis()
                    val data =
                        DocsListBean(0).apply {
                            this.title = title
                            this.filePath = appInPath
                            this.extension = extension
                            this.icon = FileScanUtils.setFileIcon(file)
                            this.createTime = creationTime
                            // With no extension the size field is left unset and infor holds only
                            // the date. Otherwise infor reads like "<date>  |  1.50 MB".
                            if(extension.isNullOrEmpty()){
                                this.infor = getCurrentDateFormat(createTime)
                            }else{
                                this.size = size
                                this.infor = getCurrentDateFormat(createTime) + "  |  " + sizeTxt
                            }

                            this.type = FileScanUtils.setFileType(file)
                            // The password comes from the source bean, so it carries over into the
                            // rebuilt row.
                            this.password = value.password
                        }
                    fragmentList.add(data)
                }
            } catch (e: Exception) {
                // The exception is printed to standard output and the entry is skipped.
                println("################# Exception: ${e}")
            }
        }
    }
}
