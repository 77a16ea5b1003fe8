/*
 * Reports a finished document conversion: output path and format, or failure code and message.
 */
package com.veldevel.net.pdf.convert.interfacer

interface DocumentConvertCallback {
    fun onSuccessCallBack(destFilePath: String, format: String)
    fun onFailCallBack(code: Int, message: String)
}
