package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes a copy of the remaining files under the "appInFiles" key, then redraws the list; used
 * by the all-files and the PDF tab.
 */
class DeleteFileOkRunnable private constructor(
	private val mutableList: MutableList<String>?,
	private val refresh: () -> Unit
) : Runnable {

	constructor(mutableList: MutableList<String>?, frgment: DocsAllFileFragment) :
			this(mutableList, { frgment.mAdapter.notifyDataSetChanged() })

	constructor(mutableList: MutableList<String>?, mDocsFragment: DocsPDFFragment) :
			this(mutableList, { mDocsFragment.mAdapter.notifyDataSetChanged() })

	override fun run() {
		// 更新fliesMap和界面
		// Throws if the list is null. toList() stores a snapshot, so later edits to the mutable
		// list do not reach the "appInFiles" entry.
		FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
		// Full redraw, because the shared map now holds a new list rather than the same one edited
		// in place.
		refresh()
	}
}
