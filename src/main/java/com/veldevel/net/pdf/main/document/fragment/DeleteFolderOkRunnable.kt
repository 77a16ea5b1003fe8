package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Same as the file case; for the all-files tab also a shared state update so other observers
 * reload after a folder removal.
 */
class DeleteFolderOkRunnable private constructor(
	private val mutableList: MutableList<String>?,
	private val refresh: () -> Unit
) : Runnable {

	constructor(mutableList: MutableList<String>?, frgment: DocsAllFileFragment) :
			this(mutableList, {
				frgment.mAdapter.notifyDataSetChanged()
				val shareDocViewModel = frgment.sharedViewModel
				// Passing true tells observers of the shared view model that the list changed.
				shareDocViewModel.updateState(true)
			})

	constructor(mutableList: MutableList<String>?, mDocsFragment: DocsPDFFragment) :
			this(mutableList, { mDocsFragment.mAdapter.notifyDataSetChanged() })

	override fun run() {
		// 更新fliesMap和界面
		// Throws if the list is null. It stores a read-only copy under the same "appInFiles" key
		// used after a file delete.
		FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
		refresh()
	}
}
