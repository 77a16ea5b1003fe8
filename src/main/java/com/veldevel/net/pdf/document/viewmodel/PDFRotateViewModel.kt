/*
 * Turns a list of files into numbered rows for a bound list. getListData first clears dataList, so
 * each call replaces the rows. It then adds one unselected PDFRotateListBean per file, in the same
 * order as the files.
 */
package com.veldevel.net.pdf.document.viewmodel

import androidx.databinding.ObservableArrayList

import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.document.model.PDFRotateListBean

import java.io.File

class PDFRotateViewModel : BaseViewMode() {
    var dataList: ObservableArrayList<PDFRotateListBean> = ObservableArrayList();

    fun getListData(imageFiles:List<File>) {
        dataList.clear()
        for(index in imageFiles.indices){
            val data = PDFRotateListBean(0).apply {
                filePath = imageFiles[index].absolutePath
                // Numbers start at 1, so the third file gets serialNumber 3.
                serialNumber = index+1
                isSelected = false
            }
            dataList.add(data)
        }
    }
}
