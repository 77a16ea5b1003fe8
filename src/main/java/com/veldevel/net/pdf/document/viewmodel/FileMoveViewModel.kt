/*
 * Builds the list of folder entries shown for the app's own storage folders and keeps them in an
 * observable list that a bound view can watch. getListData reads the stored entries from
 * FileScanUtils and passes them to setListData. setListData turns each entry into a folder path,
 * reads that path's name, size and creation time, and adds a DocsListBean for it. setListData does
 * not clear the list first, so a repeated call adds only paths that are not listed yet.
 */
package com.veldevel.net.pdf.document.viewmodel

import androidx.databinding.ObservableArrayList

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes

class FileMoveViewModel : BaseViewMode() {
    var fragmentList: ObservableArrayList<DocsListBean> = ObservableArrayList();

    fun getListData() {
        val appInPaths = FileScanUtils.appInDatas
        setListData(appInPaths)
    }

    fun setListData(pathList: List<AppInData>){
        for (value in pathList) {
            try {
                val appInPath = FileScanUtils.getAppInFolderPath(value.filePath)
                // When an entry resolves to an empty path, it is skipped without touching the
                // list.
                if(appInPath.isEmpty())continue
                // Duplicates are found by filePath with a linear scan, so the same folder reached
                // from two entries shows up once.
                val exists = fragmentList.any { it.filePath == appInPath }
                if(!exists){
                    val file = File(appInPath)
                    val title = file.name
                    val extension = file.extension
                    val size = file.length()
                    val path = Paths.get(appInPath)
                    // readAttributes throws if the path does not exist or cannot be read; the
                    // catch below skips that entry and goes on with the rest.
                    val attrs = Files.readAttributes(path, BasicFileAttributes::class.java)
                    val creationTime = attrs.creationTime().toMillis()
                    val data =
                        DocsListBean(0).apply {
                            this.title = title
                            this.filePath = appInPath
                            this.extension = extension
                            // Every entry gets the same fixed icon and type 0, whatever the path
                            // points at.
                            this.icon = R.mipmap.docs_cell_floder_icon
                            this.createTime = creationTime
                            this.size = size
                            this.infor = getCurrentDateFormat(createTime)
                            this.type = 0
                        }
                    fragmentList.add(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
