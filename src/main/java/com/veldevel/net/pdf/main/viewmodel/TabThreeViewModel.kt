/*
 * Builds the list of PDF tool entries (compress, merge, split, encrypt, decrypt and rotate) as an
 * observable list that a data-bound view can watch. Calling getListData fills the list: each entry
 * gets a numeric functionType, a title and introduction read from string resources through
 * ActivityMgr's context, and a mipmap icon.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.main.model.TabFragmentListBean

class TabThreeViewModel : BaseViewMode() {
    /**
     * Starts empty and stays empty until getListData runs; being an ObservableArrayList, each add
     * notifies any registered list-changed callbacks.
     */
    var tabThreeList: ObservableArrayList<TabFragmentListBean> = ObservableArrayList<TabFragmentListBean>()


    /**
     * Appends six entries in a fixed order and never clears the list first, so a second call
     * leaves twelve entries with every tool shown twice; titles are resolved when called, so they
     * follow that moment's locale.
     */
    fun getListData() {
        //压缩
        tabThreeList.add(TabFragmentListBean(0).apply {
            // Codes in this list are 12, 13, 14, 16, 17 and 18, skipping 15; none overlaps the 7
            // to 11 range used by the conversion list.
            functionType = 12
            title = ActivityMgr.getContext().getString(R.string.pdf_compress_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_compress_intro)
            icon = R.mipmap.tab_pdf_compress_icon
        })
        //合并
        tabThreeList.add(TabFragmentListBean(0).apply {
            functionType = 13
            title = ActivityMgr.getContext().getString(R.string.pdf_merge_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_merge_intro)
            icon = R.mipmap.tab_pdf_merge_icon
        })
        //拆分
        tabThreeList.add(TabFragmentListBean(0).apply {
            functionType = 14
            title = ActivityMgr.getContext().getString(R.string.pdf_split_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_split_intro)
            icon = R.mipmap.tab_pdf_split_icon
        })
        //加密
        tabThreeList.add(TabFragmentListBean(0).apply {
            functionType = 16
            title = ActivityMgr.getContext().getString(R.string.pdf_encryption_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_encryption_intro)
            icon = R.mipmap.tab_pdf_encryption_icon
        })
        //解密
        tabThreeList.add(TabFragmentListBean(0).apply {
            functionType = 17
            title = ActivityMgr.getContext().getString(R.string.pdf_decrypt_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_decrypt_intro)
            icon = R.mipmap.tab_pdf_decrypt_icon
        })
        //旋转
        tabThreeList.add(TabFragmentListBean(0).apply {
            functionType = 18
            title = ActivityMgr.getContext().getString(R.string.pdf_rotate_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_rotate_intro)
            icon = R.mipmap.tab_pdf_rotate_icon
        })
    }
}
