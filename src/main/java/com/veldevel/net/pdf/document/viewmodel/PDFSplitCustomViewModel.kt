/*
 * Keeps a list of numbered range rows with one row of type 1 after them; rangeCount holds how many
 * range rows there are. getListData rebuilds the list from rangeCount. addListData inserts a range
 * row, and removeListData deletes one and renumbers the titles. All titles come from the same
 * formatted string resource, with the row number filled in.
 */
package com.veldevel.net.pdf.document.viewmodel

import androidx.databinding.ObservableArrayList

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.document.model.PDFSplitCustomListBean

class PDFSplitCustomViewModel : BaseViewMode() {
    var dataList: ObservableArrayList<PDFSplitCustomListBean> = ObservableArrayList();
    var rangeCount: Int = 1

    fun getListData() {
        dataList.clear()
        for(index in 1..rangeCount){
            dataList.add(PDFSplitCustomListBean(0).apply {
                title = ActivityMgr.getContext().getString(R.string.range_number_text,index.toString())
            })
        }
        dataList.add(PDFSplitCustomListBean(1))
    }

    fun addListData(){
        // Index rangeCount is the position of the type 1 row, so the new row lands just before it.
        // For example, with 2 ranges it goes in at index 2. rangeCount goes up inside apply before
        // the title is set, so the new row is titled with 3.
        dataList.add(rangeCount, PDFSplitCustomListBean(0).apply {
            rangeCount++
            title = ActivityMgr.getContext().getString(R.string.range_number_text,rangeCount.toString())
        })
    }

    fun removeListData(item: PDFSplitCustomListBean){
        dataList.remove(item)
        rangeCount--
        for(index in 0..(dataList.size-1)){
            dataList[index].title = ActivityMgr.getContext().getString(R.string.range_number_text,(index+1).toString())
        }
    }
}
