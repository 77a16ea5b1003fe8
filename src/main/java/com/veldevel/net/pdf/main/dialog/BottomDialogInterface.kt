/*
 * Contract for a dialog's two button actions; confirm takes an optional DocsListBean and an
 * integer click type.
 */
package com.veldevel.net.pdf.main.dialog

import com.veldevel.net.pdf.main.document.model.DocsListBean

interface BottomDialogInterface {
       /** 其他类型的处理*/
       fun okClickLogic(docsBean: DocsListBean? = null,clickType:Int)
       /** 取消按钮的操作*/
       fun cancelClickLogic()
}
