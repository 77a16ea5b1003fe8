/*
 * Builds the fixed menu of six conversion entries for the first tab. getListData appends one
 * TabFragmentListBean per target format: Word, Excel, PPT, picture, TXT and web. Each entry gets a
 * functionType code, a title and intro string read through ActivityMgr's context, and an icon
 * resource. The method only appends and never clears tabOneList, so each call adds another six
 * entries.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.main.model.TabFragmentListBean

class TabOneViewModel : BaseViewMode(){

    /**
     * An ObservableArrayList, so data-bound views are notified on every add and the six entries
     * show up one by one.
     */
    var tabOneList = ObservableArrayList<TabFragmentListBean>()

    /**
     * The order of the adds sets the display order. functionType runs 1 to 6 in that same order.
     */
    fun getListData(){
        val wordData = TabFragmentListBean().apply {
            functionType = 1
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_word_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_word_intro)
            icon = R.mipmap.tab_one_word_icon
        }

        tabOneList.add(wordData)

        val excelData = TabFragmentListBean().apply {
            functionType = 2
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_excel_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_excel_intro)
            icon = R.mipmap.tab_one_excel_icon
        }

        tabOneList.add(excelData)

        val pptData = TabFragmentListBean().apply {
            functionType = 3
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_ppt_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_ppt_intro)
            icon = R.mipmap.tab_one_ppt_icon
        }

        tabOneList.add(pptData)

        val picData = TabFragmentListBean().apply {
            functionType = 4
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_pic_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_pic_intro)
            icon = R.mipmap.tab_one_pic_icon
        }

        tabOneList.add(picData)

        val txtData = TabFragmentListBean().apply {
            functionType = 5
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_txt_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_txt_intro)
            icon = R.mipmap.tab_one_txt_icon
        }

        tabOneList.add(txtData)

        val webData = TabFragmentListBean().apply {
            functionType = 6
            title = ActivityMgr.getContext().getString(R.string.pdf_convert_web_text)
            introduce = ActivityMgr.getContext().getString(R.string.pdf_convert_web_intro)
            icon = R.mipmap.tab_one_web_icon
        }

        tabOneList.add(webData)
    }

}
