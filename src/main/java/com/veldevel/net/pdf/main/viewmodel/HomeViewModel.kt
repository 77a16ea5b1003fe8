/*
 * Builds the flat row list for the home screen's grid of conversion and editing functions.
 * getListData clears fragmentList, then appends in a fixed order one header row, three groups of a
 * type row holding a section title followed by cell rows, and one trailing empty row. Each cell
 * gets a functionType code, a localized title, an icon and a hex background colour. Because the
 * list is observable, a view bound to it is notified of the clear and of each add. Calling
 * getListData again rebuilds the same 22 rows instead of adding more.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.main.model.HomeListBean

class HomeViewModel:BaseViewMode() {

    /**
     * 主界面列表 数据
     */
    var fragmentList = ObservableArrayList<HomeListBean>()

    /**
     * Row positions after a call: header at 0, first type row at 1, its six cells at 2 to 7,
     * second type row at 8, five cells at 9 to 13, third type row at 14, six cells at 15 to 20,
     * and the empty row at 21.
     */
    fun getListData(){
        // Clearing first stops repeated calls from duplicating rows, and as this is an
        // ObservableArrayList any bound observer sees the removal before the adds that follow.
        fragmentList.clear()

        val headerBean = HomeListBean(HomeListBean.header)
        // The header is the only non-cell row given a functionType; the type rows and the empty
        // row keep the default 0 and the default backColor.
        headerBean.functionType = 1
        fragmentList.add(headerBean)

        /*第一个功能栏  PDF转其它格式*/
        val guide_a_bean = HomeListBean(HomeListBean.type)
        // Titles are resolved from string resources through ActivityMgr.context at the moment of
        // the call, so the list holds plain strings rather than resource ids.
        val guide_a_title = ActivityMgr.context.getString(R.string.guide_a_title_text)
        guide_a_bean.title = guide_a_title
        fragmentList.add(guide_a_bean)

        val pdfConvertWordBean = HomeListBean(HomeListBean.cell)
        // functionType numbers the cells in list order starting at 1, so it names a function apart
        // from its row position, which the header and type rows shift; for example this cell sits
        // at position 2 but has code 1.
        pdfConvertWordBean.functionType = 1
        val pdfConvertWordText = ActivityMgr.context.getString(R.string.pdf_convert_word_text)
        pdfConvertWordBean.title = pdfConvertWordText
        pdfConvertWordBean.icon = R.mipmap.tab_one_word_icon
        // backColor is a hex colour string for each cell; this value equals the class default, so
        // setting it changes nothing but keeps every cell's colour written out.
        pdfConvertWordBean.backColor = "#F4F8FF"
        fragmentList.add(pdfConvertWordBean)

        val pdfConvertExcelBean = HomeListBean(HomeListBean.cell)
        pdfConvertExcelBean.functionType = 2
        val pdfConvertExcelText = ActivityMgr.context.getString(R.string.pdf_convert_excel_text)
        pdfConvertExcelBean.title = pdfConvertExcelText
        pdfConvertExcelBean.icon = R.mipmap.tab_one_excel_icon
        pdfConvertExcelBean.backColor = "#F3FCF5"
        fragmentList.add(pdfConvertExcelBean)

        val pdfConvertPptBean = HomeListBean(HomeListBean.cell)
        pdfConvertPptBean.functionType = 3
        val pdfConvertPptText = ActivityMgr.context.getString(R.string.pdf_convert_ppt_text)
        pdfConvertPptBean.title = pdfConvertPptText
        pdfConvertPptBean.icon = R.mipmap.tab_one_ppt_icon
        pdfConvertPptBean.backColor = "#FCF6F1"
        fragmentList.add(pdfConvertPptBean)

        val pdfConvertPicBean = HomeListBean(HomeListBean.cell)
        pdfConvertPicBean.functionType = 4
        val pdfConvertPicText = ActivityMgr.context.getString(R.string.pdf_convert_pic_text)
        pdfConvertPicBean.title = pdfConvertPicText
        pdfConvertPicBean.icon = R.mipmap.tab_one_pic_icon
        pdfConvertPicBean.backColor = "#F4F4FF"
        fragmentList.add(pdfConvertPicBean)

        val pdfConvertTxtBean = HomeListBean(HomeListBean.cell)
        pdfConvertTxtBean.functionType = 5
        val pdfConvertTxtText = ActivityMgr.context.getString(R.string.pdf_convert_txt_text)
        pdfConvertTxtBean.title = pdfConvertTxtText
        pdfConvertTxtBean.icon = R.mipmap.tab_one_txt_icon
        pdfConvertTxtBean.backColor = "#FDFAEC"
        fragmentList.add(pdfConvertTxtBean)

        val pdfConvertWebBean = HomeListBean(HomeListBean.cell)
        pdfConvertWebBean.functionType = 6
        val pdfConvertWebText = ActivityMgr.context.getString(R.string.pdf_convert_web_text)
        pdfConvertWebBean.title = pdfConvertWebText
        pdfConvertWebBean.icon = R.mipmap.tab_one_web_icon
        pdfConvertWebBean.backColor = "#EFF6FA"
        fragmentList.add(pdfConvertWebBean)

        /*第二个功能栏  其它格式转PDF*/
        val guide_b_bean = HomeListBean(HomeListBean.type)
        // Second section: the cell codes carry on from 7 to 11 instead of starting again, so every
        // code in the list is distinct.
        val guide_b_title = ActivityMgr.context.getString(R.string.guide_b_title_text)
        guide_b_bean.title = guide_b_title
        fragmentList.add(guide_b_bean)

        val wordConvertPdfBean = HomeListBean(HomeListBean.cell)
        wordConvertPdfBean.functionType = 7
        val wordConvertPdfText = ActivityMgr.context.getString(R.string.word_convert_pdf_text)
        wordConvertPdfBean.title = wordConvertPdfText
        // Icons here come from the tab_two set, while the colours repeat the first section's
        // colours for the matching formats.
        wordConvertPdfBean.icon = R.mipmap.tab_two_word_icon
        wordConvertPdfBean.backColor = "#F4F8FF"
        fragmentList.add(wordConvertPdfBean)

        val excelConvertPdfBean = HomeListBean(HomeListBean.cell)
        excelConvertPdfBean.functionType = 8
        val excelConvertPdfText = ActivityMgr.context.getString(R.string.excel_convert_pdf_text)
        excelConvertPdfBean.title = excelConvertPdfText
        excelConvertPdfBean.icon = R.mipmap.tab_two_excel_icon
        excelConvertPdfBean.backColor = "#F3FCF5"
        fragmentList.add(excelConvertPdfBean)

        val pptConvertPdfBean = HomeListBean(HomeListBean.cell)
        pptConvertPdfBean.functionType = 9
        val pptConvertPdfText = ActivityMgr.context.getString(R.string.ppt_convert_pdf_text)
        pptConvertPdfBean.title = pptConvertPdfText
        pptConvertPdfBean.icon = R.mipmap.tab_two_ppt_icon
        pptConvertPdfBean.backColor = "#FCF6F1"
        fragmentList.add(pptConvertPdfBean)

        val picConvertPdfBean = HomeListBean(HomeListBean.cell)
        picConvertPdfBean.functionType = 10
        val picConvertPdfText = ActivityMgr.context.getString(R.string.pic_convert_pdf_text)
        picConvertPdfBean.title = picConvertPdfText
        picConvertPdfBean.icon = R.mipmap.tab_two_pic_icon
        picConvertPdfBean.backColor = "#F4F4FF"
        fragmentList.add(picConvertPdfBean)

        val cadConvertPdfBean = HomeListBean(HomeListBean.cell)
        cadConvertPdfBean.functionType = 11
        val cadConvertPdfText = ActivityMgr.context.getString(R.string.cad_convert_pdf_text)
        cadConvertPdfBean.title = cadConvertPdfText
        cadConvertPdfBean.icon = R.mipmap.tab_two_cad_icon
        cadConvertPdfBean.backColor = "#FFF4F2"
        fragmentList.add(cadConvertPdfBean)

        /*第三个功能栏  PDF编辑处理*/
        val guide_c_bean = HomeListBean(HomeListBean.type)
        // Third section: codes run from 12 to 14 and then from 16 to 18, and no row in this list
        // uses 15.
        val guide_c_title = ActivityMgr.context.getString(R.string.guide_c_title_text)
        guide_c_bean.title = guide_c_title
        fragmentList.add(guide_c_bean)

        val pdfCompressBean = HomeListBean(HomeListBean.cell)
        pdfCompressBean.functionType = 12
        val pdfCompressText = ActivityMgr.context.getString(R.string.pdf_compress_text)
        pdfCompressBean.title = pdfCompressText
        pdfCompressBean.icon = R.mipmap.tab_pdf_compress_icon
        pdfCompressBean.backColor = "#FFF9F1"
        fragmentList.add(pdfCompressBean)

        val pdfMergeBean = HomeListBean(HomeListBean.cell)
        pdfMergeBean.functionType = 13
        val pdfMergeText = ActivityMgr.context.getString(R.string.pdf_merge_text)
        pdfMergeBean.title = pdfMergeText
        pdfMergeBean.icon = R.mipmap.tab_pdf_merge_icon
        pdfMergeBean.backColor = "#FFF3F6"
        fragmentList.add(pdfMergeBean)

        val pdfSplitBean = HomeListBean(HomeListBean.cell)
        pdfSplitBean.functionType = 14
        val pdfSplitText = ActivityMgr.context.getString(R.string.pdf_split_text)
        pdfSplitBean.title = pdfSplitText
        pdfSplitBean.icon = R.mipmap.tab_pdf_split_icon
        pdfSplitBean.backColor = "#F4F4FF"
        fragmentList.add(pdfSplitBean)

        val pdfEncryptionBean = HomeListBean(HomeListBean.cell)
        pdfEncryptionBean.functionType = 16
        val pdfEncryptionText = ActivityMgr.context.getString(R.string.pdf_encryption_text)
        pdfEncryptionBean.title = pdfEncryptionText
        pdfEncryptionBean.icon = R.mipmap.tab_pdf_encryption_icon
        pdfEncryptionBean.backColor = "#FFF4F2"
        fragmentList.add(pdfEncryptionBean)

        val pdfDecryptBean = HomeListBean(HomeListBean.cell)
        pdfDecryptBean.functionType = 17
        val pdfDecryptText = ActivityMgr.context.getString(R.string.pdf_decrypt_text)
        pdfDecryptBean.title = pdfDecryptText
        pdfDecryptBean.icon = R.mipmap.tab_pdf_decrypt_icon
        pdfDecryptBean.backColor = "#F0FAF5"
        fragmentList.add(pdfDecryptBean)

        val pdfRotateBean = HomeListBean(HomeListBean.cell)
        pdfRotateBean.functionType = 18
        val pdfRotateText = ActivityMgr.context.getString(R.string.pdf_rotate_text)
        pdfRotateBean.title = pdfRotateText
        pdfRotateBean.icon = R.mipmap.tab_pdf_rotate_icon
        pdfRotateBean.backColor = "#F1F8FD"
        fragmentList.add(pdfRotateBean)


        // The trailing empty row has no title, icon or code; its empty itemType lets the adapter
        // lay it out apart from the cells.
        val emptyBean = HomeListBean(HomeListBean.empty)
        fragmentList.add(emptyBean)
    }
}
