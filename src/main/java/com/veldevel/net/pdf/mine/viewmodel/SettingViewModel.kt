/*
 * Fills the settings list for data binding. getListData appends one SettingListBean of type 0,
 * titled with the cancel-account string read through the global context from ActivityMgr.
 */
package com.veldevel.net.pdf.mine.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.SettingListBean

/**
 * 设置
 * */
class SettingViewModel : BaseViewMode() {
    /**
     * 列表内容
     * */
    var dataList: ObservableArrayList<SettingListBean> = ObservableArrayList()
    fun getListData() {
        val tempBean: SettingListBean = SettingListBean(0)
        tempBean.title = ActivityMgr.getContext().getString(R.string.cancel_account_text)
        // The row is appended without clearing the list first, so each call adds another identical
        // row, and bound views are told of it.
        dataList.add(tempBean)
    }
}
