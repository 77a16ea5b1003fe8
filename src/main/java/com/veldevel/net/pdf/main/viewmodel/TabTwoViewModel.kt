/*
 * Builds the list of file-to-PDF conversion entries (Word, Excel, PPT, picture and CAD) as an
 * observable list for a data-bound view. Calling getListData fills the list: each entry gets a
 * functionType code, a title and introduction looked up through ActivityMgr's context, and a
 * mipmap icon.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.main.model.TabFragmentListBean

class TabTwoViewModel : BaseViewMode() {
    /**
     * Empty until getListData is called; each add fires a change notification to bound observers.
     */
    var tabTwoList: ObservableArrayList<TabFragmentListBean> = ObservableArrayList<TabFragmentListBean>()

    /**
     * Appends five entries in a fixed order without clearing, so repeated calls duplicate them;
     * strings are read from resources at call time, which needs ActivityMgr to hold a context by
     * then.
     */
    fun getListData() {
        //Word
        tabTwoList.add(TabFragmentListBean(0).apply {
            // Codes run 7, 8, 9, 10, 11 in list order, so an entry's position plus 7 equals its
            // functionType.
            functionType = 7
            title = ActivityMgr.getContext().getString(R.string.word_convert_pdf_text)
            introduce = ActivityMgr.getContext().getString(R.string.word_convert_pdf_intro)
            icon = R.mipmap.tab_two_word_icon
        })

        //Excel
        tabTwoList.add(TabFragmentListBean(0).apply {
            functionType = 8
            title = ActivityMgr.getContext().getString(R.string.excel_convert_pdf_text)
            introduce = ActivityMgr.getContext().getString(R.string.excel_convert_pdf_intro)
            icon = R.mipmap.tab_two_excel_icon
        })

        //PPT
        tabTwoList.add(TabFragmentListBean(0).apply {
            functionType = 9
            title = ActivityMgr.getContext().getString(R.string.ppt_convert_pdf_text)
            introduce = ActivityMgr.getContext().getString(R.string.ppt_convert_pdf_intro)
            icon = R.mipmap.tab_two_ppt_icon
        })

        //图片
        tabTwoList.add(TabFragmentListBean(0).apply {
            functionType = 10
            title = ActivityMgr.getContext().getString(R.string.pic_convert_pdf_text)
            introduce = ActivityMgr.getContext().getString(R.string.pic_convert_pdf_intro)
            icon = R.mipmap.tab_two_pic_icon
        })

        //CAD
        tabTwoList.add(TabFragmentListBean(0).apply {
            functionType = 11
            title = ActivityMgr.getContext().getString(R.string.cad_convert_pdf_text)
            introduce = ActivityMgr.getContext().getString(R.string.cad_convert_pdf_intro)
            icon = R.mipmap.tab_two_cad_icon
        })
    }
}
