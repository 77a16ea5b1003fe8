package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Unlike delete, the adapter is not notified here; observers of the shared state reload the list.
 * Used by the all-files and the PDF tab.
 */
class RenameFileOkRunnable private constructor(
	private val mutableList: MutableList<String>?,
	private val updateState: () -> Unit
) : Runnable {

	constructor(mutableList: MutableList<String>?, frgment: DocsAllFileFragment) :
			this(mutableList, { frgment.sharedViewModel.updateState(true) })

	constructor(mutableList: MutableList<String>?, mDocsFragment: DocsPDFFragment) :
			this(mutableList, { mDocsFragment.sharedViewModel.updateState(true) })

	override fun run() {
		// 更新fliesMap和界面
		FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
		// 通知fragment更新文件列表
		updateState()
	}
}
