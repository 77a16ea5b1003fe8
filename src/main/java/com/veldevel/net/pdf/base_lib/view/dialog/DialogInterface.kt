/*
 * Lets a dialog hand its owner a text result, a confirm or a cancel.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

interface DialogInterface {
    fun callBack(content: String)

    /**
     * 确认点击逻辑
     */
    fun okClickLogic()
    /**
     * 取消点击逻辑
     */
    fun cancelClickLogic()
}
