/*
 * Builds the observable list of folders that hold the scanned documents. Each record in
 * FileScanUtils.appInDatas is mapped to its parent folder path. Paths that are empty, that point
 * at a file or that repeat are skipped. Each remaining folder becomes one DocsListBean with a
 * fixed folder icon and its creation date. The list is then reordered in place by sortDocsListData
 * using the current sort fields.
 */
package com.veldevel.net.pdf.main.document.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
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

class DocsFloderViewModel : BaseViewMode() {

    //监听的字段
    var fragmentList =
        ObservableArrayList<DocsListBean>()


    /**
     * Same meaning as in the other document lists: the type picks default, name, size or type
     * order (0 to 3), and rule 0 picks descending.
     */
    var currentSortType: Int = 0
    var currentSortRule: Int = 0

    //获取文件夹数据
    fun getListData() {
        setListData(
            FileScanUtils.appInDatas
        )
    }

    //设置数据源
    fun setListData(pathList: List<AppInData>) {
        this.fragmentList.clear()
        // Unlike the file lists, records are not filtered by extension, so a document of any type
        // contributes its folder.
        for (data in pathList) {
            try {
                //根据文件路径获取父文件夹路径
                var filepath = FileScanUtils.getParentFolderPath(data.filePath)
                if (filepath.isEmpty()) {
                    continue
                }
                val pathNew = File(filepath)
                // A path that does not exist is not a file, so it passes this check and fails in
                // readAttributes below.
                if (pathNew.isFile) {
                    continue
                }
                //不展示重复的文件夹
                if (fragmentList.any { it.filePath == filepath }) {
                    continue
                }
                val fileName = File(filepath).name
                val file = Paths.get(filepath)
                val attrs =
                    Files.readAttributes(
                        file,
                        BasicFileAttributes::class.java
                    )
                val creationTime = attrs.creationTime().toMillis()
                // The bean's size is not set here, so any size sort depends on DocsListBean's own
                // default.
                fragmentList.add(
                    DocsListBean().apply {
                        title = fileName
                        this.filePath = filepath
                        extension = ""
                        // Every folder row gets the same icon and type 0, with no extension.
                        icon = R.mipmap.docs_cell_floder_icon
                        createTime = creationTime
                        // Folder rows show only the creation date, with no size part.
                        infor =
                            getCurrentDateFormat(createTime)
                        type = 0
                        isCollect = data.isCollect
                    }
                )
            } catch (e: Exception) {
                // The error is printed and only this folder is skipped; the loop goes on.
                System.out.println(e.toString())

            }
        }
        // Sorting runs once, after every record has been processed.
        sortDocsListData()
    }

    /**
     * Reorders fragmentList in place. Each branch computes the sorted list before clearing,
     * because the sort reads fragmentList as its input.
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
