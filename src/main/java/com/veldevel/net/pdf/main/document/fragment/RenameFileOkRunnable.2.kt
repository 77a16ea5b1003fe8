package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 这段代码是一个 Runnable，功能如下：
 * 将 mutableList 复制为只读列表，以 "appInFiles" 为键存入 FileScanUtils.scanFilesMap。
 * 调用 sharedViewModel.updateState(true) 通知共享数据状态更新。
 * */
internal class RenameFileOkRunnable(private val mutableList: MutableList<DocsListBean>?,
                           private val mDocsFragment: DocsPDFFragment) : Runnable {
    override fun run() {
        // Unlike the delete runnables, this one signals the shared view model instead of
        // refreshing the adapter directly.
        FileScanUtils.scanFilesMap.put("appInFiles", mutableList!!.toList())
        mDocsFragment.sharedViewModel.updateState(true)
    }
}
