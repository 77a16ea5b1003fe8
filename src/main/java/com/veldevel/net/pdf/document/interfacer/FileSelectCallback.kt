/*
 * Reports a DocsListBean being added or removed, and a new number for a tab position.
 */
package com.veldevel.net.pdf.document.interfacer

import com.veldevel.net.pdf.main.document.model.DocsListBean

interface FileSelectCallback {
    fun onCallBack(data: DocsListBean, isAdd: Boolean)

    fun onUpdateTabCallBack(postion: Int, number: Int)

}
