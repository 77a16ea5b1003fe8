/*
 * Holds the MIME type strings for the supported formats, the integer codes for document
 * operations, and two key names. WechatFileViewModel uses these codes as selectDocType to choose
 * which files to list.
 */
package com.veldevel.net.pdf.filemanager

object FileContants {

    /**
     * Standard MIME type strings, one per file format the app handles.
     */
    val FILE_PDF_MEDIATYPE="application/pdf"
    val FILE_TXT_MEDIATYPE="text/plain"
    val FILE_HTML_MEDIATYPE="text/html"
    val FILE_JPEG_MEDIATYPE="image/jpeg"
    val FILE_PNG_MEDIATYPE="image/png"
    val FILE_GIF_MEDIATYPE="image/gif"
    val FILE_BMP_MEDIATYPE="image/bmp"
    val FILE_WEBP_MEDIATYPE="image/webp"
    val FILE_DWG_MEDIATYPE="application/acad"
    val FILE_DXF_MEDIATYPE="image/vnd.dxf"
    val FILE_WORD_MEDIATYPE="application/msword"
    val FILE_EXCEL_MEDIATYPE="application/vnd.ms-excel"
    val FILE_PPT_MEDIATYPE="application/vnd.ms-powerpoint"
    val FILE_XLSX_MEDIATYPE="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    val FILE_DOCX_MEDIATYPE="application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    val FILE_PPTX_MEDIATYPE="application/vnd.openxmlformats-officedocument.presentationml.presentation"

    //文档处理类型
    const val DOC_ALL = 0
    /**
     * Each code from 1 to 18 names one operation; DOC_ALL (0) turns off type filtering in
     * WechatFileViewModel.setListData.
     */
    const val DOC_PDF_TO_WORD = 1
    const val DOC_PDF_TO_EXCEL = 2
    const val DOC_PDF_TO_PPT = 3
    const val DOC_PDF_TO_PIC = 4
    const val DOC_PDF_TO_TXT = 5
    const val DOC_PDF_TO_WEB = 6
    const val DOC_WORD_TO_PDF = 7
    const val DOC_EXCEL_TO_PDF = 8
    const val DOC_PPT_TO_PDF = 9
    const val DOC_PIC_TO_PDF = 10
    const val DOC_CAD_TO_PDF = 11
    const val DOC_PDF_COMPRESS = 12
    const val DOC_PDF_MERGE = 13
    const val DOC_PDF_SPLIT = 14
    const val DOC_PDF_PICKUP = 15
    /**
     * PROTECTED and DECRYPT also filter on encryption: DECRYPT lists only encrypted PDFs, and
     * PROTECTED lists only unencrypted files.
     */
    const val DOC_PDF_PROTECTED = 16
    const val DOC_PDF_DECRYPT = 17
    const val DOC_PDF_ROTATE = 18

    /**
     * The value matches the selectDocType property name in WechatFileViewModel.
     */
    const val PUT_DOC_TYPE = "selectDocType"
    const val HANDLE_DOC_PATH = "handler_doc_path"

}
