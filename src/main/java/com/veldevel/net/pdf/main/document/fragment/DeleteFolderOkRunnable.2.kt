package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 这段代码是一个 Runnable，功能如下：
 * 将 mutableList 复制为只读列表，以 "appInFiles" 为键存入 FileScanUtils.scanFilesMap。
 * 调用 mAdapter.notifyDataSetChanged() 方法通知适配器数据发生变化，进行界面刷新。
 * */
internal class DeleteFolderOkRunnable(private val mutableList: MutableList<DocsListBean>?,
                           private val mDocsFragment: DocsPDFFragment) : Runnable {
    override fun run() {
        // Throws if the list is null. It stores a read-only copy under the same "appInFiles" key
        // used after a file delete.
        FileScanUtils.scanFilesMap.put("appInFiles", mutableList!!.toList())
        mDocsFragment.mAdapter.notifyDataSetChanged()
    }
}
